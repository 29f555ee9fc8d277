/*
 * Supplies the dashboard pager with its pages: each position from 0 to 7 gets a new
 * DashBoardTabFragment built with position plus one, and the page count is the TabCount given at
 * construction.
 */
package org.pelrevik.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentAdapterClass extends FragmentStatePagerAdapter {
    /**
     * Holds the fragment created most recently; for a position outside 0 to 7, getItem returns
     * this previous fragment, or null if none exists yet.
     */
    DashBoardTabFragment dashBoardTabFragment= null;
    int TabCount;

    public FragmentAdapterClass(FragmentManager fm, int TabCount){
        super(fm);
        this.TabCount= TabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment; for example, position 3 yields
        // DashBoardTabFragment(4).
        switch (position) {
            case 0: {
                dashBoardTabFragment= new DashBoardTabFragment(1);
                break;
            }
            case 1: {
                dashBoardTabFragment= new DashBoardTabFragment(2);
                break;
            }
            case 2: {
                dashBoardTabFragment= new DashBoardTabFragment(3);
                break;
            }
            case 3: {
                dashBoardTabFragment= new DashBoardTabFragment(4);
                break;
            }
            case 4: {
                dashBoardTabFragment= new DashBoardTabFragment(5);
                break;
            }
            case 5: {
                dashBoardTabFragment= new DashBoardTabFragment(6);
                break;
            }
            case 6: {
                dashBoardTabFragment= new DashBoardTabFragment(7);
                break;
            }
            case 7: {
                dashBoardTabFragment= new DashBoardTabFragment(8);
                break;
            }
            default:
                break;
        }
        return dashBoardTabFragment;
    }

    /**
     * If TabCount is above 8, the positions from 8 upward fall into the default branch.
     */
    @Override
    public int getCount() {
        return TabCount;
    }
}
