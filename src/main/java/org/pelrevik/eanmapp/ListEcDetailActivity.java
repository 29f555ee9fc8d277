package org.pelrevik.eanmapp;

/**
 * Detail screen of one eligible couple opened from the EC register (the "ecId" extra): the
 * couple's profile and tracking visits, as DashEcDetailActivity shows them from the dashboard.
 */
public class ListEcDetailActivity extends DashEcDetailActivity {
}
