package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.HashMap;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {


    DBAdapter mydb;

    View indicatorView;

    private String villageCode = "";

    private String subCenterCode = "";
    String s_Date = "",e_Date= "";
    /**
     * Ashacode is code of selected ASHA. If we want to calulate ASHA wise records.
     */
    private String ashaCode = "";
    private String financialYear2 = "All";

    /**
     * Number of indicator cards shown in the child services section.
     */
    int childServicesItemSize = 7;

    LinearLayout linearLayout_pnc_care_main,linearLayout_pnc_care_main2
            ,linearLayoutfinancial;
    private CardView card_view;

    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;


    /**
     * Builds the child services section: one card per indicator, each showing its
     * count against a denominator and opening a critical indicator dialog on click.
     */
    private void bindDataChildServices() {
        // Each card is measured against one of three denominators. Card 0 uses childCount, card 4
        // uses deActiveChild, and cards 1, 2, 3, 5 and 6 use deliveryDone. For example, if
        // deliveryDone is 40, those five cards are all set against 40.
        int textViewCount = 0;
        int deliveryDone = 0;

        View view = null;
        // Both counts stay 0 if their queries are never reached, so each is fetched before the
        // loop that reads it.
        int  childCount=0,deActiveChild=0;
        // The dates are cleared on every bind of this section.
        s_Date="";e_Date="";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        // The three denominators are queried once, before the loop, so the seven cards all share
        // the same snapshot of the filters.
        childCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.totalRegisteredChild, "child").getCount();
        deActiveChild=mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.deActivePw, "child").getCount();



        // This is the denominator for five of the seven cards, and their dialogs use
        // FilterQuery.childCountWithMother to match. Change both together, or the dialog's list
        // will not match the card's figure.
        deliveryDone = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.childCountWithMother, "child").getCount();

        setEstimatedAndRegisteredCountsWithTitles();


        // The section view is built before the cards. It is only attached to
        // linearLayout_pnc_care_main after the loop has filled linearLayout_pnc_care_main2.
        view = findSubViewIds(linearLayout_pnc_care_main, linearLayout_pnc_care_main2);
        // Kept so the section's view can be reached after this method returns.
        this.indicatorView = view;
        callBarChart(view);
        TextView textView_heading = (TextView) view.findViewById(R.id.textView_heading);

        textView_heading.setText(getResources().getString(R.string.lb_dashboard_75));
        View cardView;


        // This loop runs 0 to childServicesItemSize - 1, and the switch handles only 0 to 6. Any
        // index above 6 still inflates and adds a card, but that card gets no title, count or
        // click listener. Raise the size only together with a new case.
        for (int i = 0; i < childServicesItemSize; i++) {
            final LayoutInflater inflater = LayoutInflater.from((AppCompatActivity) getActivity());
            // With a null parent, the layout_ attributes on the item's root are not applied.
            // addView then gives the card the container's default layout params.
            cardView = inflater.inflate(R.layout.dashboard_item_main_sub, null);
            final CardView card_view_item = (CardView) cardView.findViewById(R.id.card_view_item);

            final TextView textViewtitle = (TextView) cardView.findViewById(R.id.textView_title_found);
            final TextView textViewregistered = (TextView) cardView.findViewById(R.id.textView_total_found);
            final ProgressBar progress = (ProgressBar) cardView.findViewById(R.id.pregress_title_found);
            final TextView textViewper = (TextView) cardView.findViewById(R.id.textView_total_found_percentage);


            // A failure in one card's query or binding is printed and skipped. The loop continues,
            // and that card is still added with whatever it had been set to before the exception.
            try {
                switch (i) {

                    case 0:
                        // The listener reads the fragment's fields when it is clicked, not when it
                        // is bound. If the filters change after binding, the dialog queries the
                        // new filters while the card still shows the old count. The fragment must
                        // be attached to an AppCompatActivity at click time.
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.totalRegisteredChild, getResources().getString(R.string.Low_birth_weight_babies)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Case 0 is the only card measured against childCount
                        // (FilterQuery.totalRegisteredChild), not deliveryDone.
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.lowBirthWeightbabiesAtPresent, "delivery").getCount();
                        setAndCalculatePercentage(textViewper, textViewCount, childCount, progress, textViewtitle
                                , getResources().getString(R.string.Low_birth_weight_babies), textViewregistered);
                        break;
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 41, "preg_reg p LEFT JOIN infant_pnc i"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.infantDeathInPncPeriod, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_60)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });


                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p LEFT JOIN infant_pnc i"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.infantDeathInPncPeriod, "delivery").getCount();

                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_60), textViewregistered);
                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 42, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childDeath, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_61)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.childDeath, "delivery").getCount();
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_61), textViewregistered);
                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 55, "preg_reg p LEFT JOIN infant_details i"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.infantRegisteredWithDangerSign, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_69)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p LEFT JOIN infant_details i"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.infantRegisteredWithDangerSign, "delivery").getCount();
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_69), textViewregistered);
                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 56, "preg_reg", " *"
                                        , FilterQuery.motherNotReceivedAnyPnc, "preg_reg", " *"
                                        , FilterQuery.deActivePw, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.motherNotReceivedAnyPnc, "delivery").getCount();
                        // deActiveChild comes from the same FilterQuery.deActivePw query that this
                        // card's dialog uses as its denominator.
                        setAndCalculatePercentage(textViewper, textViewCount, deActiveChild, progress, textViewtitle
                                , getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textViewregistered);
                        break;
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 22, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.newBornWhoVisitedByAsha6Or7Times, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.Newborns_who_were_visited)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.newBornWhoVisitedByAsha6Or7Times, "delivery").getCount();
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.Newborns_who_were_visited), textViewregistered);
                        break;
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 11, "preg_reg p"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.breastFeedingInOneHour, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.Early_initiation_of_breast)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        textViewCount = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.breastFeedingInOneHour, "delivery").getCount();
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.Early_initiation_of_breast), textViewregistered);
                        break;


                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The card is added whether or not its binding succeeded, so the section always holds
            // childServicesItemSize cards.
            linearLayout_pnc_care_main2.addView(cardView);
        }
        // The section view is attached only after all of its cards have been added.
        linearLayout_pnc_care_main.addView(view);
        // This runs last, once the section and all its cards are attached.
        callOnClickAuto();
    }
}
