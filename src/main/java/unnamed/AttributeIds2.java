/*
 * Holds fixed int tables, one per public static final array, with no methods and no state beyond
 * these arrays. Within every array the values are distinct and strictly ascending, and every array
 * has at least one entry; attrSetH0 is the largest with 74. Several values recur across arrays,
 * such as the pair 2130969962 and 2130969970, which appears together in thirteen tables. final
 * fixes only each reference, not the elements, and all readers share the same array instance, so a
 * write through any reader changes what every other reader sees.
 */
package unnamed;

/**
 * Abstract and with only static members, so it is not instantiated with new; each array is reached
 * through the class name.
 */
public abstract class AttributeIds2 {
    /**
     * Nine values, three eight-digit and six ten-digit; 2130969120 recurs in attrSetE, attrSetQ,
     * attrSetS, attrSetCapA, attrSetCapP, attrSetCapR, attrSetCapW and attrSetC0.
     */
    public static final int[] attrSetA = new int[]{
            16842964,
            16843919,
            16844096,
            2130969120,
            2130969155,
            2130969487,
            2130969488,
            2130969489,
            2130970468
    };
    /**
     * Three consecutive values, 2130969482 to 2130969484, just below attrSetA's run 2130969487 to
     * 2130969489.
     */
    public static final int[] attrSetB = new int[]{
            2130969482,
            2130969483,
            2130969484
    };
    /**
     * 27 values, all ten-digit; 2130968690 through 2130968706 form a run from which only
     * 2130968695 is absent.
     */
    public static final int[] attrSetC = new int[]{
            2130968666,
            2130968679,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130969315,
            2130969316,
            2130969396,
            2130969673,
            2130969678,
            2130969769,
            2130969771,
            2130970727,
            2130970728
    };
    /**
     * Ten values, one of them eight-digit; 2130970686 also appears in attrSetB0.
     */
    public static final int[] attrSetD = new int[]{
            16843065,
            2130969302,
            2130969343,
            2130969348,
            2130969693,
            2130969995,
            2130969997,
            2130970686,
            2130970689,
            2130970696
    };
    /**
     * 17 values; 2130969173 to 2130969179 is an unbroken run of seven, and 2130969789, 2130969791
     * and 2130969792 also appear together in attrSetG and attrSetW.
     */
    public static final int[] attrSetE = new int[]{
            2130968621,
            2130968687,
            2130969120,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969306,
            2130969686,
            2130969756,
            2130969789,
            2130969791,
            2130969792,
            2130969908
    };
    /**
     * Five values, ending in the recurring pair 2130969962 and 2130969970.
     */
    public static final int[] attrSetF = new int[]{
            16843072,
            2130968950,
            2130969361,
            2130969962,
            2130969970
    };
    /**
     * 24 values; its first five match the first five of attrSetA0, and it holds every attrSetW
     * value except 2130969794.
     */
    public static final int[] attrSetG = new int[]{
            16843039,
            16843040,
            16843840,
            2130968687,
            2130968715,
            2130968716,
            2130968717,
            2130968718,
            2130968719,
            2130968721,
            2130968722,
            2130968723,
            2130968724,
            2130969276,
            2130969619,
            2130969620,
            2130969621,
            2130969789,
            2130969791,
            2130969792,
            2130969796,
            2130969962,
            2130969970,
            2130969994
    };
    /**
     * 13 values; its 2130968966, 2130968967, 2130968969, 2130968970 and 2130968972 are a subset of
     * the full run 2130968966 to 2130968972 in attrSetCapZ.
     */
    public static final int[] attrSetH = new int[]{
            16843071,
            16843072,
            2130968782,
            2130968783,
            2130968784,
            2130968786,
            2130968787,
            2130968788,
            2130968966,
            2130968967,
            2130968969,
            2130968970,
            2130968972
    };
    /**
     * Eleven consecutive values, 2130968790 through 2130968800, with no gaps.
     */
    public static final int[] attrSetI = new int[]{
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968797,
            2130968798,
            2130968799,
            2130968800
    };
    /**
     * 42 values, the second largest table; 2130968866 to 2130968872 run unbroken, and it shares
     * 16842804, 16842904 and 16843087 with attrSetJ0.
     */
    public static final int[] attrSetJ = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968817,
            2130968818,
            2130968822,
            2130968823,
            2130968826,
            2130968827,
            2130968828,
            2130968830,
            2130968831,
            2130968832,
            2130968833,
            2130968834,
            2130968835,
            2130968836,
            2130968841,
            2130968842,
            2130968843,
            2130968845,
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
            2130969139,
            2130969303,
            2130969319,
            2130969323,
            2130969916,
            2130969962,
            2130969970,
            2130970003,
            2130970597,
            2130970613
    };
    /**
     * Seven values; 2130969956 and 2130970026 are also the last two entries of attrSetCapB.
     */
    public static final int[] attrSetK = new int[]{
            2130968816,
            2130968837,
            2130968838,
            2130968839,
            2130969956,
            2130970025,
            2130970026
    };
    /**
     * Three values interleaved with attrSetX's 2130969345 but not overlapping it.
     */
    public static final int[] attrSetL = new int[]{
            2130969344,
            2130969346,
            2130969347
    };
    /**
     * Neither of its two values appears in any other array.
     */
    public static final int[] attrSetM = new int[]{
            2130968862,
            2130968865
    };
    /**
     * Three values; 2130969650 is also the sole entry of attrSetCapS.
     */
    public static final int[] attrSetN = new int[]{
            2130968863,
            2130969650,
            2130969957
    };
    /**
     * 24 values; 2130969157 through 2130969164 form an unbroken run of eight.
     */
    public static final int[] attrSetO = new int[]{
            2130968877,
            2130968878,
            2130968879,
            2130968973,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969172,
            2130969263,
            2130969677,
            2130969935,
            2130969937,
            2130970469,
            2130970651,
            2130970653,
            2130970654,
            2130970661,
            2130970664,
            2130970667
    };
    /**
     * Two consecutive values, 2130969412 and 2130969413.
     */
    public static final int[] attrSetP = new int[]{
            2130969412,
            2130969413
    };
    /**
     * Seven values; 2130969303 and 2130970003 also occur together in attrSetJ and attrSetS.
     */
    public static final int[] attrSetQ = new int[]{
            2130968876,
            2130969120,
            2130969165,
            2130969166,
            2130969303,
            2130970003,
            2130970016
    };
    /**
     * Two consecutive values; the first, 2130968713, is the sole entry of attrSetT.
     */
    public static final int[] attrSetR = new int[]{
            2130968713,
            2130968714
    };
    public static final int[] attrSetS = new int[]{
            16842766,
            2130968687,
            2130968688,
            2130968730,
            2130969120,
            2130969139,
            2130969180,
            2130969181,
            2130969303,
            2130969317,
            2130969675,
            2130969876,
            2130969916,
            2130969962,
            2130969970,
            2130970003,
            2130970720
    };
    /**
     * Single entry, equal to attrSetR's first value.
     */
    public static final int[] attrSetT = new int[]{
            2130968713
    };
    /**
     * Two values; 2130969378 lies inside the span attrSetCapR covers but is not one of its
     * entries.
     */
    public static final int[] attrSetU = new int[]{
            2130969378,
            2130969492
    };
    /**
     * Three values, two eight-digit and one ten-digit.
     */
    public static final int[] attrSetV = new int[]{
            16843017,
            16843264,
            2130969265
    };
    /**
     * Eight values; all but 2130969794 also appear in attrSetG.
     */
    public static final int[] attrSetW = new int[]{
            2130969619,
            2130969620,
            2130969621,
            2130969789,
            2130969791,
            2130969792,
            2130969794,
            2130969796
    };
    /**
     * Three values; 2130970695 is also attrSetB0's last entry.
     */
    public static final int[] attrSetX = new int[]{
            2130969341,
            2130969345,
            2130970695
    };
    /**
     * Five values: the run 2130968680 to 2130968683, then 2130968687, which recurs in many other
     * tables.
     */
    public static final int[] attrSetY = new int[]{
            2130968680,
            2130968681,
            2130968682,
            2130968683,
            2130968687
    };
    /**
     * Seven values; 2130970020 through 2130970023 are consecutive.
     */
    public static final int[] attrSetZ = new int[]{
            16843296,
            16843916,
            2130969105,
            2130970020,
            2130970021,
            2130970022,
            2130970023
    };
    /**
     * 22 values; 16843191 to 16843194 also open attrSetCapD, and 2130968984 is one of the two
     * values missing between attrSetCapY's runs.
     */
    public static final int[] attrSetCapA = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968687,
            2130968688,
            2130968984,
            2130969120,
            2130969318,
            2130969320,
            2130969321,
            2130969322,
            2130969324,
            2130969325,
            2130969916,
            2130969962,
            2130969970,
            2130970473,
            2130970474,
            2130970666
    };
    /**
     * Four values; the last two also appear in attrSetK.
     */
    public static final int[] attrSetCapB = new int[]{
            16842766,
            2130968815,
            2130969956,
            2130970026
    };
    /**
     * Eleven values; 2130969054 to 2130969057 and 2130970774 to 2130970776 are unbroken runs.
     */
    public static final int[] attrSetCapC = new int[]{
            16843277,
            2130968687,
            2130969054,
            2130969055,
            2130969056,
            2130969057,
            2130969762,
            2130969893,
            2130970774,
            2130970775,
            2130970776
    };
    /**
     * Ten values; its final 2130969385 also appears in attrSetCapP and attrSetCapR.
     */
    public static final int[] attrSetCapD = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969359,
            2130969371,
            2130969372,
            2130969379,
            2130969380,
            2130969385
    };
    /**
     * 13 values; 2130968819 to 2130968822 run unbroken, and the pair 2130970473 and 2130970474
     * also appears in attrSetCapA, attrSetCapW and attrSetCapZ.
     */
    public static final int[] attrSetCapE = new int[]{
            16843237,
            2130968785,
            2130968817,
            2130968819,
            2130968820,
            2130968821,
            2130968822,
            2130969916,
            2130969962,
            2130969970,
            2130970461,
            2130970473,
            2130970474
    };
    /**
     * Eleven values; it contains both entries of attrSetCapH, 2130968767 and 2130970722.
     */
    public static final int[] attrSetCapF = new int[]{
            16843015,
            2130968756,
            2130968758,
            2130968760,
            2130968761,
            2130968767,
            2130968801,
            2130968824,
            2130969141,
            2130969148,
            2130970722
    };
    /**
     * Five values; 2130969081 and 2130969082 also appear in attrSetCapR.
     */
    public static final int[] attrSetCapG = new int[]{
            2130969076,
            2130969081,
            2130969082,
            2130969084,
            2130969398
    };
    /**
     * Two values, both in attrSetCapF; the second is attrSetD0's only entry.
     */
    public static final int[] attrSetCapH = new int[]{
            2130968767,
            2130970722
    };
    /**
     * Exactly the pair 2130969962 and 2130969970 that recurs across thirteen tables.
     */
    public static final int[] attrSetCapI = new int[]{
            2130969962,
            2130969970
    };
    /**
     * Seven values in two runs: 2130970626 to 2130970629 and 2130970690 to 2130970692.
     */
    public static final int[] attrSetCapJ = new int[]{
            2130970626,
            2130970627,
            2130970628,
            2130970629,
            2130970690,
            2130970691,
            2130970692
    };
    /**
     * Three values; only the first differs from attrSetCapL.
     */
    public static final int[] attrSetCapK = new int[]{
            16843958,
            16844159,
            2130969491
    };
    /**
     * Same last two values as attrSetCapK, but starting with 16842804 instead of 16843958.
     */
    public static final int[] attrSetCapL = new int[]{
            16842804,
            16844159,
            2130969491
    };
    /**
     * Three values; 2130968687 is the value that recurs in many other tables.
     */
    public static final int[] attrSetCapM = new int[]{
            2130968687,
            2130968864,
            2130969390
    };
    /**
     * Five values; 2130969756 also appears in attrSetE and attrSetCapW.
     */
    public static final int[] attrSetCapN = new int[]{
            2130969514,
            2130969516,
            2130969756,
            2130970484,
            2130970652
    };
    /**
     * Five values; it holds 2130969962 but not 2130969970, which accompanies it in every other
     * table that lists it.
     */
    public static final int[] attrSetCapO = new int[]{
            16843093,
            16843097,
            16843173,
            2130969618,
            2130969962
    };
    /**
     * 16 values; eight of them, including 2130969120 and 2130969685, also appear in attrSetCapR.
     */
    public static final int[] attrSetCapP = new int[]{
            2130968615,
            2130968687,
            2130969120,
            2130969357,
            2130969358,
            2130969363,
            2130969364,
            2130969368,
            2130969369,
            2130969370,
            2130969382,
            2130969383,
            2130969384,
            2130969385,
            2130969395,
            2130969685
    };
    /**
     * Eight values; 2130969296 also appears in attrSetCapR and attrSetCapX.
     */
    public static final int[] attrSetCapQ = new int[]{
            2130969296,
            2130969366,
            2130969687,
            2130969789,
            2130969794,
            2130969796,
            2130969962,
            2130969970
    };
    /**
     * 36 values, the third largest table; 2130969370 to 2130969377 and 2130970478 to 2130970481
     * are unbroken runs.
     */
    public static final int[] attrSetCapR = new int[]{
            16842931,
            16842964,
            16842973,
            16843039,
            2130968733,
            2130969081,
            2130969082,
            2130969103,
            2130969120,
            2130969296,
            2130969358,
            2130969360,
            2130969362,
            2130969363,
            2130969364,
            2130969365,
            2130969370,
            2130969371,
            2130969372,
            2130969373,
            2130969374,
            2130969375,
            2130969376,
            2130969377,
            2130969381,
            2130969383,
            2130969385,
            2130969386,
            2130969685,
            2130969962,
            2130969970,
            2130970478,
            2130970479,
            2130970480,
            2130970481,
            2130970680
    };
    /**
     * Single entry, shared with attrSetN.
     */
    public static final int[] attrSetCapS = new int[]{
            2130969650
    };
    /**
     * Two values; 2130970726 directly precedes attrSetC's last two, 2130970727 and 2130970728.
     */
    public static final int[] attrSetCapT = new int[]{
            2130969694,
            2130970726
    };
    public static final int[] attrSetCapU = new int[]{
            2130969351
    };
    public static final int[] attrSetCapV = new int[]{
            2130968720
    };
    /**
     * 13 values; it shares 16842804, 16843087, 16843088, 2130968687 and 2130969304 with
     * attrSetCapX.
     */
    public static final int[] attrSetCapW = new int[]{
            16842804,
            16843087,
            16843088,
            2130968687,
            2130969059,
            2130969062,
            2130969120,
            2130969264,
            2130969304,
            2130969756,
            2130970473,
            2130970474,
            2130970650
    };
    /**
     * 29 values, seven of them eight-digit; 2130969945 to 2130969947 run unbroken.
     */
    public static final int[] attrSetCapX = new int[]{
            16842804,
            16842970,
            16843039,
            16843087,
            16843088,
            16843296,
            16843364,
            2130968635,
            2130968636,
            2130968669,
            2130968677,
            2130968687,
            2130968866,
            2130968949,
            2130969061,
            2130969277,
            2130969296,
            2130969304,
            2130969326,
            2130969404,
            2130969889,
            2130969890,
            2130969945,
            2130969946,
            2130969947,
            2130970482,
            2130970491,
            2130970721,
            2130970742
    };
    /**
     * Ten values in two runs of five, 2130968979 to 2130968983 and 2130968986 to 2130968990, with
     * 2130968984 and 2130968985 skipped.
     */
    public static final int[] attrSetCapY = new int[]{
            2130968979,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968986,
            2130968987,
            2130968988,
            2130968989,
            2130968990
    };
    /**
     * Eleven values: the full run 2130968966 to 2130968972, then the pairs 2130969962 with
     * 2130969970 and 2130970473 with 2130970474.
     */
    public static final int[] attrSetCapZ = new int[]{
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130968971,
            2130968972,
            2130969962,
            2130969970,
            2130970473,
            2130970474
    };
    /**
     * Eight values; the first five repeat attrSetG's first five.
     */
    public static final int[] attrSetA0 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968687,
            2130968715,
            2130968978,
            2130969962,
            2130969970
    };
    /**
     * 30 values; from 2130970623 on they come in short unbroken runs, such as 2130970636 to
     * 2130970640, and the final 2130970695 is also in attrSetX.
     */
    public static final int[] attrSetB0 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969292,
            2130969293,
            2130969393,
            2130969394,
            2130969695,
            2130970623,
            2130970624,
            2130970625,
            2130970630,
            2130970631,
            2130970632,
            2130970636,
            2130970637,
            2130970638,
            2130970639,
            2130970640,
            2130970644,
            2130970645,
            2130970646,
            2130970686,
            2130970687,
            2130970688,
            2130970693,
            2130970694,
            2130970695
    };
    /**
     * Ten values; it holds both 2130968687 and 2130969120, each repeated across many tables, and
     * ends with the 2130969962 and 2130969970 pair.
     */
    public static final int[] attrSetC0 = new int[]{
            16843039,
            2130968613,
            2130968639,
            2130968684,
            2130968687,
            2130968688,
            2130969120,
            2130969670,
            2130969962,
            2130969970
    };
    /**
     * Single entry, the second value of attrSetCapH and the last of attrSetCapF.
     */
    public static final int[] attrSetD0 = new int[]{
            2130970722
    };
    /**
     * 27 values spanning 2130970514 to 2130970542; only 2130970536 and 2130970539 in that span are
     * absent.
     */
    public static final int[] attrSetE0 = new int[]{
            2130970514,
            2130970515,
            2130970516,
            2130970517,
            2130970518,
            2130970519,
            2130970520,
            2130970521,
            2130970522,
            2130970523,
            2130970524,
            2130970525,
            2130970526,
            2130970527,
            2130970528,
            2130970529,
            2130970530,
            2130970531,
            2130970532,
            2130970533,
            2130970534,
            2130970535,
            2130970537,
            2130970538,
            2130970540,
            2130970541,
            2130970542
    };
    /**
     * 16 values: twelve eight-digit values, then 2130969246, 2130969256, 2130970550 and
     * 2130970608.
     */
    public static final int[] attrSetF0 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969246,
            2130969256,
            2130970550,
            2130970608
    };
    public static final int[] attrSetG0 = new int[]{
            2130970602
    };
    /**
     * 74 values, the largest table; seven are eight-digit, and runs such as 2130968738 to
     * 2130968748 and 2130970448 to 2130970454 make up much of it.
     */
    public static final int[] attrSetH0 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968738,
            2130968739,
            2130968740,
            2130968741,
            2130968742,
            2130968743,
            2130968744,
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130969039,
            2130969040,
            2130969129,
            2130969130,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969135,
            2130969136,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969149,
            2130969150,
            2130969156,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969800,
            2130969801,
            2130969802,
            2130969803,
            2130969804,
            2130969816,
            2130969817,
            2130969818,
            2130969872,
            2130969873,
            2130969874,
            2130969962,
            2130969970,
            2130970448,
            2130970449,
            2130970450,
            2130970451,
            2130970452,
            2130970453,
            2130970454,
            2130970488,
            2130970489,
            2130970490
    };
    /**
     * Three values: 16842804 followed by the consecutive 2130969137 and 2130969138.
     */
    public static final int[] attrSetI0 = new int[]{
            16842804,
            2130969137,
            2130969138
    };
    /**
     * Nine values, seven eight-digit, then 2130968687 and 2130970002.
     */
    public static final int[] attrSetJ0 = new int[]{
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968687,
            2130970002
    };
}
