/*
 * Holds a weekday index from 0 to 6 and prints its English name; out-of-range input falls back to
 * 0, Sunday.
 */
package cn.fenritor.android.commonly.utils;

class Week {

    private String[] sWeek = { "Sunday", "Monday", "Tuesday","Wednesday", "Thursday", "Friday", "Saturday" };
    int iWeek;
    public Week() {
        iWeek = 0;
    }
    public Week(int i) {
        if (i <= 6 && i >= 0) {
            iWeek = i;
        } else {
            System.out.println("Week out of range, I think you want Sunday");
            iWeek = 0;
        }
    }

    public String toString() {
        return sWeek[iWeek];
    }
}
