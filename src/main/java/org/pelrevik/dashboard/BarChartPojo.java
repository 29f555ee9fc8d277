package org.pelrevik.dashboard;

/**
 * Counts of one indicator per month of a financial year, for the dashboard's bar chart (April
 * first). The getters return numbers because a BarModel takes a float.
 */
public class BarChartPojo {

    /** Counts by calendar month, January at 0. */
    private final int[] months = new int[12];

    /** Adds count to a calendar month (1 January .. 12 December). */
    public void add(int month, int count) {
        months[month - 1] += count;
    }

    public int getJan() {
        return months[0];
    }

    public int getFeb() {
        return months[1];
    }

    public int getMar() {
        return months[2];
    }

    public int getApr() {
        return months[3];
    }

    public int getMay() {
        return months[4];
    }

    public int getJun() {
        return months[5];
    }

    public int getJul() {
        return months[6];
    }

    public int getAug() {
        return months[7];
    }

    public int getSep() {
        return months[8];
    }

    public int getOct() {
        return months[9];
    }

    public int getNov() {
        return months[10];
    }

    public int getDec() {
        return months[11];
    }
}
