/*
 * Holds process-wide static values that the dashboard's PDF export reads and writes. Nothing here
 * is tied to one screen, so the last writer's values stand until they are changed. In the shown
 * dialogs, IndicatorSubListDialog's download button sets the title, the saved title, the
 * sub-center, asha and financial-year fields and the four headers just before it constructs
 * FirstPdf, so those reflect the most recent download. The remaining fields are numbered column
 * slots grouped per table; five of the groups also carry one field named after a block,
 * sub-center, village, financial year or asha.
 */
package org.pelrevik.dashboard;

public class PdfValueConstants {

    public static String userEmail;
    public static String pdfTitle;
    /**
     * The download button in IndicatorSubListDialog sets this to the same value as pdfTitle in one
     * chained assignment.
     */
    public static String pdfTitleSaved;
    /**
     * Starts at 0 and is the only int field; every other field is a String that stays null until
     * assigned.
     */
    public static int pdfSelectionPosition = 0;
    public static String pdfHeader1;
    public static String pdfHeader2;
    public static String pdfHeader3;
    public static String pdfHeader4;
    public static String pdfVillageName;
    /**
     * The explicit null here matches the default that every other String field already gets.
     */
    public static String pdfFinancialYearName = null;
    /**
     * The download button stores the sub-center code from initParam here, and the asha code in
     * pdfAshaName.
     */
    public static String pdfSubCenterName = null;
    public static String pdfAshaName = null;
    public static String pdfBlockName = null;

    /**
     * Eight column slots plus table1_block; the table2 group below has the same shape, with
     * table2_sub_center.
     */
    public static String table1_col1;
    public static String table1_col2;
    public static String table1_col3;
    public static String table1_col4;
    public static String table1_col5;
    public static String table1_col6;
    public static String table1_col7;
    public static String table1_col8;

    public static String table1_block;

    public static String table2_col1;
    public static String table2_col2;
    public static String table2_col3;
    public static String table2_col4;
    public static String table2_col5;
    public static String table2_col6;
    public static String table2_col7;
    public static String table2_col8;

    public static String table2_sub_center;

    /**
     * Nineteen column slots plus table3_village, which sits between col18 and col19; declaration
     * order has no effect on how static fields are read.
     */
    public static String table3_col1;
    public static String table3_col2;
    public static String table3_col3;
    public static String table3_col4;
    public static String table3_col5;
    public static String table3_col6;
    public static String table3_col7;
    public static String table3_col8;
    public static String table3_col9;
    public static String table3_col10;
    public static String table3_col11;
    public static String table3_col12;
    public static String table3_col13;
    public static String table3_col14;
    public static String table3_col15;
    public static String table3_col16;
    public static String table3_col17;
    public static String table3_col18;
    public static String table3_village;
    public static String table3_col19;


    /**
     * The widest group, with twenty-six column slots plus table4_financial_year.
     */
    public static String table4_col1;
    public static String table4_col2;
    public static String table4_col3;
    public static String table4_col4;
    public static String table4_col5;
    public static String table4_col6;
    public static String table4_col7;
    public static String table4_col8;
    public static String table4_col9;
    public static String table4_col10;
    public static String table4_col11;
    public static String table4_col12;
    public static String table4_col13;
    public static String table4_col14;
    public static String table4_col15;
    public static String table4_col16;
    public static String table4_col17;
    public static String table4_col18;
    public static String table4_col19;
    public static String table4_col20;
    public static String table4_col21;
    public static String table4_col22;
    public static String table4_col23;
    public static String table4_col24;
    public static String table4_col25;
    public static String table4_col26;
    public static String table4_financial_year;

    /**
     * Nineteen slots plus table5_asha; the table6 group below has the same nineteen slots with no
     * extra field.
     */
    public static String table5_col1;
    public static String table5_col2;
    public static String table5_col3;
    public static String table5_col4;
    public static String table5_col5;
    public static String table5_col6;
    public static String table5_col7;
    public static String table5_col8;
    public static String table5_col9;
    public static String table5_col10;
    public static String table5_col11;
    public static String table5_col12;
    public static String table5_col13;
    public static String table5_col14;
    public static String table5_col15;
    public static String table5_col16;
    public static String table5_col17;
    public static String table5_col18;
    public static String table5_col19;
    public static String table5_asha;

    public static String table6_col1;
    public static String table6_col2;
    public static String table6_col3;
    public static String table6_col4;
    public static String table6_col5;
    public static String table6_col6;
    public static String table6_col7;
    public static String table6_col8;
    public static String table6_col9;
    public static String table6_col10;
    public static String table6_col11;
    public static String table6_col12;
    public static String table6_col13;
    public static String table6_col14;
    public static String table6_col15;
    public static String table6_col16;
    public static String table6_col17;
    public static String table6_col18;
    public static String table6_col19;

    /**
     * The last three groups are small: two slots for table7 and one each for table8 and table9.
     */
    public static String table7_col1;
    public static String table7_col2;

    public static String table8_col1;
    public static String table9_col1;
}
