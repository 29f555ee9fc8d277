package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import java.util.Calendar;

/**
 * Activity that records one date per button: a meeting/visit date and a row of dose dates. Each
 * button owns a year/month/day triple, a setCurrentDateOnView method that fills it, and an
 * addListenerOnButton method that wires the button to onShowDateDialog with a fixed numeric code.
 */
public class Imnci_visit extends ParentActivity implements AdapterView.OnItemSelectedListener{
/**
 * year1/month1/day1 belong to this button, and every later button repeats the triple. For the
 * numbered buttons, the field suffix matches the dialog code passed on click.
 */
ImageButton meeting_date;
private int year1;
private int month1;
private int day1;
/**
 * strmeeting and visitDate are both set to the same yyyy-MM-dd text. Of the methods here, only
 * setCurrentDateOnView1 writes either of them.
 */
String strmeeting;
String visitDate;
ImageButton date_bcg;
private int year2;
private int month2;
private int day2;
ImageButton date_dpt1;
private int year3;
private int month3;
private int day3;
ImageButton date_poliyo1;
private int year4;
private int month4;
private int day4;
ImageButton date_hepb1;
private int year5;
private int month5;
private int day5;
ImageButton date_pentavalent1;
private int year6;
private int month6;
private int day6;
ImageButton date_dpt2;
private int year7;
private int month7;
private int day7;
ImageButton date_poliyo2;
private int year8;
private int month8;
private int day8;
ImageButton date_hepb2;
private int year9;
private int month9;
private int day9;
ImageButton date_pentavalent2;
private int year10;
private int month10;
private int day10;
ImageButton date_dpt3;
private int year11;
private int month11;
private int day11;
ImageButton date_poliyo3;
private int year12;
private int month12;
private int day12;
ImageButton date_pentavalent3;
private int year13;
private int month13;
private int day13;
ImageButton date_khasra;
private int year14;
private int month14;
private int day14;
ImageButton date_vitamina;
private int year15;
private int month15;
private int day15;
ImageButton date_khasra2;
private int year16;
private int month16;
private int day16;
ImageButton date_pbooster1;
private int year17;
private int month17;
private int day17;
ImageButton date_rota1;
/**
 * The rota and ipv triples are named rather than numbered. Their dialog codes (118–122 and 128)
 * lie outside the 1–30 range used by the numbered buttons.
 */
private int yearRota1;
private int monthRota1;
private int dayRota1;
ImageButton date_rota2;
private int yearRota2;
private int monthRota2;
private int dayRota2;
ImageButton date_rota3;
private int yearRota3;
private int monthRota3;
private int dayRota3;
ImageButton date_ipv1;
private int yearIpv1;
private int monthIpv1;
private int dayIpv1;
ImageButton date_ipv2;
private int yearIpv2;
private int monthIpv2;
private int dayIpv2;
ImageButton date_ipv3;
private int yearIpv3;
private int monthIpv3;
private int dayIpv3;
ImageButton date_mr;
private int yearMr;
private int monthMr;
private int dayMr;
ImageButton date_dbooster1;
private int year18;
private int month18;
private int day18;
ImageButton date_pbooster2;
private int year19;
private int month19;
private int day19;
ImageButton date_dbooster2;
private int year20;
private int month20;
private int day20;
ImageButton date_hepb3;
private int year21;
private int month21;
private int day21;
ImageButton date_vitamina2;
/**
 * Suffix 22 is not used. After year21 the triples resume at year23, matching dialog code 23 for
 * date_vitamina2.
 */
private int year23;
private int month23;
private int day23;
ImageButton date_vitamina3;
private int year24;
private int month24;
private int day24;
ImageButton date_vitamina4;
private int year25;
private int month25;
private int day25;
ImageButton date_vitamina5;
private int year26;
private int month26;
private int day26;
ImageButton date_vitamina6;
private int year27;
private int month27;
private int day27;
ImageButton date_vitamina7;
private int year28;
private int month28;
private int day28;
ImageButton date_vitamina8;
private int year29;
private int month29;
private int day29;
ImageButton date_vitamina9;
private int year30;
private int month30;
private int day30;

/**
 * Fills the meeting triple with today's date and builds both formatted strings from it, so the
 * strings and the triple start out in agreement.
 */
public void setCurrentDateOnView1() {
           // Each setCurrentDateOnView method takes its own Calendar.getInstance() reading. Two of
           // them run on either side of midnight can hold different days.
           final Calendar c = Calendar.getInstance();
              year1 = c.get(Calendar.YEAR);
              // Calendar.MONTH is zero-based, with January as 0. It is stored raw in the triple
              // and shifted only when formatted below.
              month1 = c.get(Calendar.MONTH);
              day1 = c.get(Calendar.DAY_OF_MONTH);

              // The +1 turns the zero-based month into a calendar month, and the width flags pad
              // to a fixed yyyy-MM-dd shape. For example, month 0 and day 5 come out as "-01-05".
              strmeeting = String.format("%04d-%02d-%02d", year1, (month1+1), day1);
              // This must use the same pattern and the same +1 as the line above; otherwise
              // visitDate and strmeeting stop matching.
              visitDate = String.format("%04d-%02d-%02d", year1, (month1+1), day1);
        }
public void addListenerOnButton1() {
              // findViewById returns null when the id is not in the layout currently set. Every
              // addListenerOnButton method must therefore run after the content view holding these
              // buttons is set, or setOnClickListener throws NullPointerException.
              meeting_date = (ImageButton) findViewById(R.id.meeting_date);
            // A View holds a single click listener, so calling this method again replaces the
            // earlier listener instead of adding a second one.
            meeting_date.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // This number is the only thing that tells one button's dialog request
                          // apart from another's. Each listener must pass a code that no other
                          // button uses.
                          onShowDateDialog(1);
                      }
                  });
        }


/**
 * Same pattern as the meeting date, but only the triple is filled; no formatted string is built
 * here.
 */
public void setCurrentDateOnView2() {
             final Calendar c = Calendar.getInstance();
             year2 = c.get(Calendar.YEAR);
             month2 = c.get(Calendar.MONTH);
             day2 = c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButton2() {
            date_bcg = (ImageButton) findViewById(R.id.date_bcg);
        date_bcg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowDateDialog(2);
                }
            });
        }


public void setCurrentDateOnView3() {
              final Calendar c = Calendar.getInstance();
              year3 = c.get(Calendar.YEAR);
              month3 = c.get(Calendar.MONTH);
              day3 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton3() {
              date_dpt1 = (ImageButton) findViewById(R.id.date_dpt1);
            date_dpt1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(3);
                }});
        }
public void setCurrentDateOnView4() {
             final Calendar c = Calendar.getInstance();
              year4 = c.get(Calendar.YEAR);
              month4 = c.get(Calendar.MONTH);
              day4 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton4() {
              date_poliyo1 = (ImageButton) findViewById(R.id.date_poliyo1);
            date_poliyo1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(4);
                }});
        }
        public void setCurrentDateOnView5() {
             final Calendar c = Calendar.getInstance();
              year5 = c.get(Calendar.YEAR);
              month5 = c.get(Calendar.MONTH);
              day5 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton5() {
            date_hepb1 = (ImageButton) findViewById(R.id.date_hepb1);
            date_hepb1.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(5);
                }});
        }


public void setCurrentDateOnView6() {
           final Calendar c = Calendar.getInstance();
              year6 = c.get(Calendar.YEAR);
              month6 = c.get(Calendar.MONTH);
              day6 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton6() {
            date_pentavalent1 = (ImageButton) findViewById(R.id.date_pentavalent1);
            date_pentavalent1.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(6);
                }});
        }

public void setCurrentDateOnView7() {
              final Calendar c = Calendar.getInstance();
              year7 = c.get(Calendar.YEAR);
              month7 = c.get(Calendar.MONTH);
              day7 = c.get(Calendar.DAY_OF_MONTH);
          }
    public void addListenerOnButton7() {
              date_dpt2 = (ImageButton) findViewById(R.id.date_dpt2);
              date_dpt2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(7);
                }});
        }
public void setCurrentDateOnView8() {
             final Calendar c = Calendar.getInstance();
              year8 = c.get(Calendar.YEAR);
              month8 = c.get(Calendar.MONTH);
              day8 = c.get(Calendar.DAY_OF_MONTH);
          }
    public void addListenerOnButton8() {
              date_poliyo2 = (ImageButton) findViewById(R.id.date_poliyo2);
              date_poliyo2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(8);
                }});
        }

public void setCurrentDateOnView9() {
             final Calendar c = Calendar.getInstance();
              year9 = c.get(Calendar.YEAR);
              month9 = c.get(Calendar.MONTH);
              day9 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton9() {
            date_hepb2 = (ImageButton) findViewById(R.id.date_hepb2);
            date_hepb2.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(9);
                }});
        }
public void setCurrentDateOnView10() {
             final Calendar c = Calendar.getInstance();
              year10 = c.get(Calendar.YEAR);
              month10 = c.get(Calendar.MONTH);
              day10 = c.get(Calendar.DAY_OF_MONTH);
          }
public void addListenerOnButton10() {
            date_pentavalent2 = (ImageButton) findViewById(R.id.date_pentavalent2);
            date_pentavalent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                      public void onClick(View v) {
                          onShowDateDialog(10);
                }});
        }
public void setCurrentDateOnView11() {
              final Calendar c = Calendar.getInstance();
               year11 = c.get(Calendar.YEAR);
                month11 = c.get(Calendar.MONTH);
                day11 = c.get(Calendar.DAY_OF_MONTH);
          }


public void addListenerOnButton11() {
              date_dpt3 = (ImageButton) findViewById(R.id.date_dpt3);
              date_dpt3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(11);
                }});
        }
 public void setCurrentDateOnView12() {
             final Calendar c = Calendar.getInstance();
               year12 = c.get(Calendar.YEAR);
                month12 = c.get(Calendar.MONTH);
                day12 = c.get(Calendar.DAY_OF_MONTH);
          }

public void addListenerOnButton12() {
              date_poliyo3 = (ImageButton) findViewById(R.id.date_poliyo3);
              date_poliyo3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(12);
                }});
        }
    public void setCurrentDateOnView13() {
             final Calendar c = Calendar.getInstance();
               year13 = c.get(Calendar.YEAR);
                month13 = c.get(Calendar.MONTH);
                day13 = c.get(Calendar.DAY_OF_MONTH);
          }

public void addListenerOnButton13() {
            date_pentavalent3 = (ImageButton) findViewById(R.id.date_pentavalent3);
            date_pentavalent3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(13);
                }});
          }
public void setCurrentDateOnView14() {
             final Calendar c = Calendar.getInstance();
               year14 = c.get(Calendar.YEAR);
                month14 = c.get(Calendar.MONTH);
                day14= c.get(Calendar.DAY_OF_MONTH);
          }

    public void addListenerOnButton14() {
            date_khasra = (ImageButton) findViewById(R.id.date_khasra);
            date_khasra.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(14);
                }});
          }

    public void setCurrentDateOnView15() {
           final Calendar c = Calendar.getInstance();
              year15= c.get(Calendar.YEAR);
              month15= c.get(Calendar.MONTH);
              day15= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButton15() {
            date_vitamina = (ImageButton) findViewById(R.id.date_vitamina);
            date_vitamina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(15);
                }});
        }

    public void setCurrentDateOnView16() {
              final Calendar c = Calendar.getInstance();
               year16 = c.get(Calendar.YEAR);
                month16= c.get(Calendar.MONTH);
                day16= c.get(Calendar.DAY_OF_MONTH);
        }
    public void addListenerOnButton16() {
            date_khasra2 = (ImageButton) findViewById(R.id.date_khasra2);
             date_khasra2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(16);
                }});

        }



    public void setCurrentDateOnView17() {
             final Calendar c = Calendar.getInstance();
               year17= c.get(Calendar.YEAR);
                month17= c.get(Calendar.MONTH);
                day17= c.get(Calendar.DAY_OF_MONTH);
        }

public void addListenerOnButton17() {
            date_pbooster1 = (ImageButton) findViewById(R.id.date_pbooster1);
          date_pbooster1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(17);
                }});

        }

             /* rota */
    public void setCurrentDateOnViewRota1() {
           final Calendar c = Calendar.getInstance();
              yearRota1= c.get(Calendar.YEAR);
              monthRota1= c.get(Calendar.MONTH);
              dayRota1= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButtonRota1() {
            date_rota1 = (ImageButton) findViewById(R.id.date_rota1);
            date_rota1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rota buttons use 118, 119 and 120 instead of continuing the
                            // numbered sequence, which keeps them clear of codes 1–30.
                            onShowDateDialog(118);
                }});
        }
    public void setCurrentDateOnViewRota2() {
              final Calendar c = Calendar.getInstance();
               yearRota2 = c.get(Calendar.YEAR);
                monthRota2= c.get(Calendar.MONTH);
                dayRota2= c.get(Calendar.DAY_OF_MONTH);
        }
    public void addListenerOnButtonRota2() {
            date_rota2 = (ImageButton) findViewById(R.id.date_rota2);
             date_rota2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(119);
                }});

        }



    public void setCurrentDateOnViewRota3() {
             final Calendar c = Calendar.getInstance();
               yearRota3= c.get(Calendar.YEAR);
               monthRota3= c.get(Calendar.MONTH);
              dayRota3= c.get(Calendar.DAY_OF_MONTH);
        }

public void addListenerOnButtonRota3() {
            date_rota3 = (ImageButton) findViewById(R.id.date_rota3);
          date_rota3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(120);
                }});

        }

            /* ipv */
    public void setCurrentDateOnViewIpv1() {
           final Calendar c = Calendar.getInstance();
              yearIpv1= c.get(Calendar.YEAR);
              monthIpv1= c.get(Calendar.MONTH);
              dayIpv1= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButtonIpv1() {
            date_ipv1 = (ImageButton) findViewById(R.id.date_ipv1);
            date_ipv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ipv buttons take 121 and 122, and date_ipv3 takes 128 rather
                            // than 123. Any new code has to stay clear of all of these.
                            onShowDateDialog(121);
                }});
        }
    public void setCurrentDateOnViewIpv2() {
              final Calendar c = Calendar.getInstance();
               yearIpv2 = c.get(Calendar.YEAR);
                monthIpv2= c.get(Calendar.MONTH);
                dayIpv2= c.get(Calendar.DAY_OF_MONTH);
        }
    public void addListenerOnButtonIpv2() {
            date_ipv2 = (ImageButton) findViewById(R.id.date_ipv2);
             date_ipv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(122);
                }});

        }
    public void setCurrentDateOnViewIpv3() {
             final Calendar c = Calendar.getInstance();
              yearIpv3= c.get(Calendar.YEAR);
               monthIpv3= c.get(Calendar.MONTH);
               dayIpv3= c.get(Calendar.DAY_OF_MONTH);
        }

public void addListenerOnButtonIpv3() {
            date_ipv3 = (ImageButton) findViewById(R.id.date_ipv3);
          date_ipv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(128);
                }});

        }

    public void setCurrentDateOnViewMr() {
           final Calendar c = Calendar.getInstance();
             yearMr= c.get(Calendar.YEAR);
              monthMr= c.get(Calendar.MONTH);
             dayMr= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButtonMr() {
            date_mr = (ImageButton) findViewById(R.id.date_mr);


        }





    /**
     * Numbered triples resume here after the rota, ipv and mr blocks. Code 18 goes to
     * date_dbooster1, following 17 for date_pbooster1.
     */
    public void setCurrentDateOnView18() {
            final Calendar c = Calendar.getInstance();
              year18= c.get(Calendar.YEAR);
               month18= c.get(Calendar.MONTH);
                day18= c.get(Calendar.DAY_OF_MONTH);
        }

    public void addListenerOnButton18() {
          date_dbooster1 = (ImageButton) findViewById(R.id.date_dbooster1);
            date_dbooster1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(18);
                }});
        }

    public void setCurrentDateOnView19() {
              final Calendar c = Calendar.getInstance();
               year19= c.get(Calendar.YEAR);
                month19= c.get(Calendar.MONTH);
                day19= c.get(Calendar.DAY_OF_MONTH);

        }
public void addListenerOnButton19() {
            date_pbooster2 = (ImageButton) findViewById(R.id.date_pbooster2);
          date_pbooster2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(19);
                }});
        }

    public void setCurrentDateOnView20() {
              final Calendar c = Calendar.getInstance();
               year20= c.get(Calendar.YEAR);
                month20= c.get(Calendar.MONTH);
                day20 = c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButton20() {
            date_dbooster2 = (ImageButton) findViewById(R.id.date_dbooster2);
             date_dbooster2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(20);
                }});
        }
    public void setCurrentDateOnView21() {
             final Calendar c = Calendar.getInstance();
               year21= c.get(Calendar.YEAR);
                month21= c.get(Calendar.MONTH);
                day21= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButton21() {
            date_hepb3 = (ImageButton) findViewById(R.id.date_hepb3);
          date_hepb3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(21);
                }});
        }
    public void setCurrentDateOnView23() {
              final Calendar c = Calendar.getInstance();
               year23= c.get(Calendar.YEAR);
                month23= c.get(Calendar.MONTH);
                day23 = c.get(Calendar.DAY_OF_MONTH);
        }

    public void addListenerOnButton23() {
          date_vitamina2 = (ImageButton) findViewById(R.id.date_vitamina2);
            date_vitamina2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Code 22 is never passed. date_vitamina2 through date_vitamina9 take
                            // 23 through 30 in order, while the first date_vitamina uses 15.
                            onShowDateDialog(23);
                }});
        }
    public void setCurrentDateOnView24() {
              final Calendar c = Calendar.getInstance();
               year24= c.get(Calendar.YEAR);
                month24= c.get(Calendar.MONTH);
                day24 = c.get(Calendar.DAY_OF_MONTH);
        }

    public void addListenerOnButton24() {
          date_vitamina3 = (ImageButton) findViewById(R.id.date_vitamina3);
            date_vitamina3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(24);
                }});
        }
    public void setCurrentDateOnView25() {
           final Calendar c = Calendar.getInstance();
              year25= c.get(Calendar.YEAR);
              month25= c.get(Calendar.MONTH);
              day25 = c.get(Calendar.DAY_OF_MONTH);
        }

    public void addListenerOnButton25() {
          date_vitamina4 = (ImageButton) findViewById(R.id.date_vitamina4);
            date_vitamina4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(25);
                }});
        }
    public void setCurrentDateOnView26() {
        final Calendar c = Calendar.getInstance();
        year26= c.get(Calendar.YEAR);
        month26= c.get(Calendar.MONTH);
        day26 = c.get(Calendar.DAY_OF_MONTH);
        }


    public void addListenerOnButton26() {
          date_vitamina5= (ImageButton) findViewById(R.id.date_vitamina5);
            date_vitamina5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(26);
                }});
        }
    public void setCurrentDateOnView27() {
        final Calendar c = Calendar.getInstance();
        year27= c.get(Calendar.YEAR);
        month27= c.get(Calendar.MONTH);
        day27 = c.get(Calendar.DAY_OF_MONTH);
        }


    public void addListenerOnButton27() {
          date_vitamina6= (ImageButton) findViewById(R.id.date_vitamina6);
            date_vitamina6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(27);
                }});
        }
    public void setCurrentDateOnView28() {
        final Calendar c = Calendar.getInstance();
        year28= c.get(Calendar.YEAR);
        month28= c.get(Calendar.MONTH);
        day28 = c.get(Calendar.DAY_OF_MONTH);
        }


    public void addListenerOnButton28() {
          date_vitamina7= (ImageButton) findViewById(R.id.date_vitamina7);
            date_vitamina7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(28);
                }});
        }
    public void setCurrentDateOnView29() {
        final Calendar c = Calendar.getInstance();
        year29= c.get(Calendar.YEAR);
        month29= c.get(Calendar.MONTH);
        day29 = c.get(Calendar.DAY_OF_MONTH);
        }


    public void addListenerOnButton29() {
          date_vitamina8= (ImageButton) findViewById(R.id.date_vitamina8);
            date_vitamina8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(29);
                }});
        }
    public void setCurrentDateOnView30() {
        final Calendar c = Calendar.getInstance();
        year30= c.get(Calendar.YEAR);
        month30= c.get(Calendar.MONTH);
        day30 = c.get(Calendar.DAY_OF_MONTH);
        }


    public void addListenerOnButton30() {
          date_vitamina9= (ImageButton) findViewById(R.id.date_vitamina9);
            date_vitamina9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(30);
                }});
        }

}
