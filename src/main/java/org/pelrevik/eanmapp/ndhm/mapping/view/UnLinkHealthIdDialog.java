/*
 * Shows one beneficiary's name, RCH id and health id in a bottom sheet. Confirming clears that
 * health id in the local database, refreshes the hosting MapHealthIdWithRchId screen, and closes
 * the sheet. The four values travel in the "ids" argument array, so they survive the framework
 * rebuilding the fragment through the empty constructor. onCreate restores them before
 * onCreateView binds them.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.databinding.UnlinkHealthidDialogBinding;

public class UnLinkHealthIdDialog extends BottomSheetDialogFragment {

  String rchId;
  String name;
  String mobile;
  String healthId;
  /**
   * Assigned in onCreateView. That happens before the unlink button can be tapped, so it is set by
   * the time a click uses it.
   */
  DBAdapter mydb;

  /** Used by the framework when it recreates the sheet; the ids come back from the arguments. */
  public UnLinkHealthIdDialog() {
  }

  public UnLinkHealthIdDialog(String name, String rchId, String mobile, String healthId) {
    this.name = name;
    this.rchId = rchId;
    this.mobile = mobile;
    this.healthId = healthId;
    Bundle args = new Bundle();
    // Array order is name, rchId, mobile, healthId. onCreate reads the values back by these
    // indexes, so both places must change together.
    args.putStringArray("ids", new String[] {name, rchId, mobile, healthId});
    setArguments(args);
  }

  public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires arguments set by the four-value constructor. A sheet built only through the empty
    // constructor has no "ids" to read.
    String[] ids = getArguments().getStringArray("ids");
    name = ids[0];
    rchId = ids[1];
    mobile = ids[2];
    healthId = ids[3];
    setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.FeedbackBottomSheetDialog);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    UnlinkHealthidDialogBinding binding = UnlinkHealthidDialogBinding.inflate(getLayoutInflater());
    binding.tvName.setText(name);
    binding.tvRchId.setText(rchId);
    // Concatenating with "" means a null health id is displayed as the text "null" and not as an
    // empty field.
    binding.tvHealthId.setText("" + healthId);
    binding.tvUnlink.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            mydb.unlinkHealthId(healthId);
            ((MapHealthIdWithRchId) getContext()).onResume();
            dismiss();
          }
        });
    binding.tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            dismiss();
          }
        });
    mydb = DBAdapter.getInstance(getContext());
    return binding.getRoot();
  }
}
