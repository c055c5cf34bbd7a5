/*
 * Declares a table of named int constants, each set to the same number that ends its name, with no
 * methods, state or behavior of its own. Together the constants cover every integer from
 * 2131689472 through 2131689877 exactly once. They are declared in interleaved runs, not in
 * numeric order, so a value is found by its name and not by its position. Each is a static final
 * int set from a literal, which Java treats as a compile-time constant. Code that reads one gets
 * the literal copied into its own class file, so a changed value here only reaches callers once
 * they are recompiled.
 */
package info.selmevia.android.appsettingPro;

/**
 * The class is final, so it cannot be subclassed, and it holds only static constants, so nothing
 * here depends on an instance or on the order of calls. Because every value is distinct, callers
 * can use any set of these fields as case labels in one switch without a duplicate-label compile
 * error.
 */
public final class AppResourceIds {

    /**
     * The first run, 2131689498 through 2131689523, holds 26 consecutive values, at offsets 26 to
     * 51 above the lowest value in the table, 2131689472. A new constant must keep its name suffix
     * and its literal identical, because the compiler checks neither against the other and only
     * that convention ties them together.
     */
    public static final int resource2131689498 = 2131689498;


    public static final int resource2131689499 = 2131689499;


    public static final int resource2131689500 = 2131689500;


    public static final int resource2131689501 = 2131689501;


    public static final int resource2131689502 = 2131689502;


    public static final int resource2131689503 = 2131689503;


    public static final int resource2131689504 = 2131689504;


    public static final int resource2131689505 = 2131689505;


    public static final int resource2131689506 = 2131689506;


    public static final int resource2131689507 = 2131689507;


    public static final int resource2131689508 = 2131689508;


    public static final int resource2131689509 = 2131689509;


    public static final int resource2131689510 = 2131689510;


    public static final int resource2131689511 = 2131689511;


    public static final int resource2131689512 = 2131689512;


    public static final int resource2131689513 = 2131689513;


    public static final int resource2131689514 = 2131689514;


    public static final int resource2131689515 = 2131689515;


    public static final int resource2131689516 = 2131689516;


    public static final int resource2131689517 = 2131689517;


    public static final int resource2131689518 = 2131689518;


    public static final int resource2131689519 = 2131689519;


    public static final int resource2131689520 = 2131689520;


    public static final int resource2131689521 = 2131689521;


    public static final int resource2131689522 = 2131689522;


    public static final int resource2131689523 = 2131689523;


    /**
     * 2131689472 is the smallest value in the table and sits alone after the first run. The next
     * seven values, 2131689473 to 2131689479, each appear alone in the same way, one after each
     * later pair of runs.
     */
    public static final int resource2131689472 = 2131689472;


    /**
     * This run covers 2131689550 to 2131689575 and is declared before the lower run 2131689524 to
     * 2131689549 that follows it. The same high-then-low order repeats in every later pair, so
     * neither binary search nor counting lines will locate a value by its position in the file.
     */
    public static final int resource2131689550 = 2131689550;


    public static final int resource2131689551 = 2131689551;


    public static final int resource2131689552 = 2131689552;


    public static final int resource2131689553 = 2131689553;


    public static final int resource2131689554 = 2131689554;


    public static final int resource2131689555 = 2131689555;


    public static final int resource2131689556 = 2131689556;


    public static final int resource2131689557 = 2131689557;


    public static final int resource2131689558 = 2131689558;


    public static final int resource2131689559 = 2131689559;


    public static final int resource2131689560 = 2131689560;


    public static final int resource2131689561 = 2131689561;


    public static final int resource2131689562 = 2131689562;


    public static final int resource2131689563 = 2131689563;


    public static final int resource2131689564 = 2131689564;


    public static final int resource2131689565 = 2131689565;


    public static final int resource2131689566 = 2131689566;


    public static final int resource2131689567 = 2131689567;


    public static final int resource2131689568 = 2131689568;


    public static final int resource2131689569 = 2131689569;


    public static final int resource2131689570 = 2131689570;


    public static final int resource2131689571 = 2131689571;


    public static final int resource2131689572 = 2131689572;


    public static final int resource2131689573 = 2131689573;


    public static final int resource2131689574 = 2131689574;


    public static final int resource2131689575 = 2131689575;


    /**
     * 2131689524 to 2131689549 fills the gap between the first run and the run above it, so no
     * integer in that span is skipped: 2131689523 + 1 = 2131689524 and 2131689549 + 1 =
     * 2131689550.
     */
    public static final int resource2131689524 = 2131689524;


    public static final int resource2131689525 = 2131689525;


    public static final int resource2131689526 = 2131689526;


    public static final int resource2131689527 = 2131689527;


    public static final int resource2131689528 = 2131689528;


    public static final int resource2131689529 = 2131689529;


    public static final int resource2131689530 = 2131689530;


    public static final int resource2131689531 = 2131689531;


    public static final int resource2131689532 = 2131689532;


    public static final int resource2131689533 = 2131689533;


    public static final int resource2131689534 = 2131689534;


    public static final int resource2131689535 = 2131689535;


    public static final int resource2131689536 = 2131689536;


    public static final int resource2131689537 = 2131689537;


    public static final int resource2131689538 = 2131689538;


    public static final int resource2131689539 = 2131689539;


    public static final int resource2131689540 = 2131689540;


    public static final int resource2131689541 = 2131689541;


    public static final int resource2131689542 = 2131689542;


    public static final int resource2131689543 = 2131689543;


    public static final int resource2131689544 = 2131689544;


    public static final int resource2131689545 = 2131689545;


    public static final int resource2131689546 = 2131689546;


    public static final int resource2131689547 = 2131689547;


    public static final int resource2131689548 = 2131689548;


    public static final int resource2131689549 = 2131689549;


    /**
     * 2131689473 is one above the lowest constant. Like every field here it is a compile-time
     * constant, so an expression such as resource2131689473 - resource2131689472 folds to 1 during
     * compilation, with no arithmetic at runtime.
     */
    public static final int resource2131689473 = 2131689473;


    /**
     * This run covers 2131689602 to 2131689627, 26 values at offsets 130 to 155 above 2131689472
     * (2131689602 - 2131689472 = 130). It starts 52 above the previous upper run's start,
     * 2131689550, and each later pair of runs advances by the same step.
     */
    public static final int resource2131689602 = 2131689602;


    public static final int resource2131689603 = 2131689603;


    public static final int resource2131689604 = 2131689604;


    public static final int resource2131689605 = 2131689605;


    public static final int resource2131689606 = 2131689606;


    public static final int resource2131689607 = 2131689607;


    public static final int resource2131689608 = 2131689608;


    public static final int resource2131689609 = 2131689609;


    public static final int resource2131689610 = 2131689610;


    public static final int resource2131689611 = 2131689611;


    public static final int resource2131689612 = 2131689612;


    public static final int resource2131689613 = 2131689613;


    public static final int resource2131689614 = 2131689614;


    public static final int resource2131689615 = 2131689615;


    public static final int resource2131689616 = 2131689616;


    public static final int resource2131689617 = 2131689617;


    public static final int resource2131689618 = 2131689618;


    public static final int resource2131689619 = 2131689619;


    public static final int resource2131689620 = 2131689620;


    public static final int resource2131689621 = 2131689621;


    public static final int resource2131689622 = 2131689622;


    public static final int resource2131689623 = 2131689623;


    public static final int resource2131689624 = 2131689624;


    public static final int resource2131689625 = 2131689625;


    public static final int resource2131689626 = 2131689626;


    public static final int resource2131689627 = 2131689627;


    /**
     * 2131689576 to 2131689601 sits between the run that ends at 2131689575 and the one that
     * starts at 2131689602, so the values stay contiguous. Renaming a field here breaks its
     * callers at compile time, while changing only its literal silently changes what recompiled
     * callers compare against.
     */
    public static final int resource2131689576 = 2131689576;


    public static final int resource2131689577 = 2131689577;


    public static final int resource2131689578 = 2131689578;


    public static final int resource2131689579 = 2131689579;


    public static final int resource2131689580 = 2131689580;


    public static final int resource2131689581 = 2131689581;


    public static final int resource2131689582 = 2131689582;


    public static final int resource2131689583 = 2131689583;


    public static final int resource2131689584 = 2131689584;


    public static final int resource2131689585 = 2131689585;


    public static final int resource2131689586 = 2131689586;


    public static final int resource2131689587 = 2131689587;


    public static final int resource2131689588 = 2131689588;


    public static final int resource2131689589 = 2131689589;


    public static final int resource2131689590 = 2131689590;


    public static final int resource2131689591 = 2131689591;


    public static final int resource2131689592 = 2131689592;


    public static final int resource2131689593 = 2131689593;


    public static final int resource2131689594 = 2131689594;


    public static final int resource2131689595 = 2131689595;


    public static final int resource2131689596 = 2131689596;


    public static final int resource2131689597 = 2131689597;


    public static final int resource2131689598 = 2131689598;


    public static final int resource2131689599 = 2131689599;


    public static final int resource2131689600 = 2131689600;


    public static final int resource2131689601 = 2131689601;


    /**
     * 2131689474 stands alone after the second pair of runs. A constant added anywhere in the
     * table must not reuse a number already present, because two fields with equal values cannot
     * both be case labels in one switch.
     */
    public static final int resource2131689474 = 2131689474;


    /**
     * This run covers 2131689654 to 2131689679 and starts at 2131689602 + 52, keeping the 52-value
     * step between successive upper runs.
     */
    public static final int resource2131689654 = 2131689654;


    public static final int resource2131689655 = 2131689655;


    public static final int resource2131689656 = 2131689656;


    public static final int resource2131689657 = 2131689657;


    public static final int resource2131689658 = 2131689658;


    public static final int resource2131689659 = 2131689659;


    public static final int resource2131689660 = 2131689660;


    public static final int resource2131689661 = 2131689661;


    public static final int resource2131689662 = 2131689662;


    public static final int resource2131689663 = 2131689663;


    public static final int resource2131689664 = 2131689664;


    public static final int resource2131689665 = 2131689665;


    public static final int resource2131689666 = 2131689666;


    public static final int resource2131689667 = 2131689667;


    public static final int resource2131689668 = 2131689668;


    public static final int resource2131689669 = 2131689669;


    public static final int resource2131689670 = 2131689670;


    public static final int resource2131689671 = 2131689671;


    public static final int resource2131689672 = 2131689672;


    public static final int resource2131689673 = 2131689673;


    public static final int resource2131689674 = 2131689674;


    public static final int resource2131689675 = 2131689675;


    public static final int resource2131689676 = 2131689676;


    public static final int resource2131689677 = 2131689677;


    public static final int resource2131689678 = 2131689678;


    public static final int resource2131689679 = 2131689679;


    /**
     * 2131689628 to 2131689653 is the lower half of this pair: 26 values that end one below
     * 2131689654, where the upper half began.
     */
    public static final int resource2131689628 = 2131689628;


    public static final int resource2131689629 = 2131689629;


    public static final int resource2131689630 = 2131689630;


    public static final int resource2131689631 = 2131689631;


    public static final int resource2131689632 = 2131689632;


    public static final int resource2131689633 = 2131689633;


    public static final int resource2131689634 = 2131689634;


    public static final int resource2131689635 = 2131689635;


    public static final int resource2131689636 = 2131689636;


    public static final int resource2131689637 = 2131689637;


    public static final int resource2131689638 = 2131689638;


    public static final int resource2131689639 = 2131689639;


    public static final int resource2131689640 = 2131689640;


    public static final int resource2131689641 = 2131689641;


    public static final int resource2131689642 = 2131689642;


    public static final int resource2131689643 = 2131689643;


    public static final int resource2131689644 = 2131689644;


    public static final int resource2131689645 = 2131689645;


    public static final int resource2131689646 = 2131689646;


    public static final int resource2131689647 = 2131689647;


    public static final int resource2131689648 = 2131689648;


    public static final int resource2131689649 = 2131689649;


    public static final int resource2131689650 = 2131689650;


    public static final int resource2131689651 = 2131689651;


    public static final int resource2131689652 = 2131689652;


    public static final int resource2131689653 = 2131689653;


    /**
     * 2131689475 stands alone. As a public static final int, it can be read from any package
     * without creating an instance of the class.
     */
    public static final int resource2131689475 = 2131689475;


    /**
     * This run covers 2131689706 to 2131689731 (2131689654 + 52 = 2131689706), at offsets 234 to
     * 259 above the lowest constant.
     */
    public static final int resource2131689706 = 2131689706;


    public static final int resource2131689707 = 2131689707;


    public static final int resource2131689708 = 2131689708;


    public static final int resource2131689709 = 2131689709;


    public static final int resource2131689710 = 2131689710;


    public static final int resource2131689711 = 2131689711;


    public static final int resource2131689712 = 2131689712;


    public static final int resource2131689713 = 2131689713;


    public static final int resource2131689714 = 2131689714;


    public static final int resource2131689715 = 2131689715;


    public static final int resource2131689716 = 2131689716;


    public static final int resource2131689717 = 2131689717;


    public static final int resource2131689718 = 2131689718;


    public static final int resource2131689719 = 2131689719;


    public static final int resource2131689720 = 2131689720;


    public static final int resource2131689721 = 2131689721;


    public static final int resource2131689722 = 2131689722;


    public static final int resource2131689723 = 2131689723;


    public static final int resource2131689724 = 2131689724;


    public static final int resource2131689725 = 2131689725;


    public static final int resource2131689726 = 2131689726;


    public static final int resource2131689727 = 2131689727;


    public static final int resource2131689728 = 2131689728;


    public static final int resource2131689729 = 2131689729;


    public static final int resource2131689730 = 2131689730;


    public static final int resource2131689731 = 2131689731;


    /**
     * 2131689680 to 2131689705 closes the span between 2131689679 and 2131689706, so this pair
     * also leaves no gap.
     */
    public static final int resource2131689680 = 2131689680;


    public static final int resource2131689681 = 2131689681;


    public static final int resource2131689682 = 2131689682;


    public static final int resource2131689683 = 2131689683;


    public static final int resource2131689684 = 2131689684;


    public static final int resource2131689685 = 2131689685;


    public static final int resource2131689686 = 2131689686;


    public static final int resource2131689687 = 2131689687;


    public static final int resource2131689688 = 2131689688;


    public static final int resource2131689689 = 2131689689;


    public static final int resource2131689690 = 2131689690;


    public static final int resource2131689691 = 2131689691;


    public static final int resource2131689692 = 2131689692;


    public static final int resource2131689693 = 2131689693;


    public static final int resource2131689694 = 2131689694;


    public static final int resource2131689695 = 2131689695;


    public static final int resource2131689696 = 2131689696;


    public static final int resource2131689697 = 2131689697;


    public static final int resource2131689698 = 2131689698;


    public static final int resource2131689699 = 2131689699;


    public static final int resource2131689700 = 2131689700;


    public static final int resource2131689701 = 2131689701;


    public static final int resource2131689702 = 2131689702;


    public static final int resource2131689703 = 2131689703;


    public static final int resource2131689704 = 2131689704;


    public static final int resource2131689705 = 2131689705;


    /**
     * 2131689476 stands alone, four above the lowest value, in the same lone slot that follows
     * each pair.
     */
    public static final int resource2131689476 = 2131689476;


    /**
     * This run covers 2131689758 to 2131689783 (2131689706 + 52). Every literal in the table fits
     * in an int, since the top constant, 2131689877, is 15793770 below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int resource2131689758 = 2131689758;


    public static final int resource2131689759 = 2131689759;


    public static final int resource2131689760 = 2131689760;


    public static final int resource2131689761 = 2131689761;


    public static final int resource2131689762 = 2131689762;


    public static final int resource2131689763 = 2131689763;


    public static final int resource2131689764 = 2131689764;


    public static final int resource2131689765 = 2131689765;


    public static final int resource2131689766 = 2131689766;


    public static final int resource2131689767 = 2131689767;


    public static final int resource2131689768 = 2131689768;


    public static final int resource2131689769 = 2131689769;


    public static final int resource2131689770 = 2131689770;


    public static final int resource2131689771 = 2131689771;


    public static final int resource2131689772 = 2131689772;


    public static final int resource2131689773 = 2131689773;


    public static final int resource2131689774 = 2131689774;


    public static final int resource2131689775 = 2131689775;


    public static final int resource2131689776 = 2131689776;


    public static final int resource2131689777 = 2131689777;


    public static final int resource2131689778 = 2131689778;


    public static final int resource2131689779 = 2131689779;


    public static final int resource2131689780 = 2131689780;


    public static final int resource2131689781 = 2131689781;


    public static final int resource2131689782 = 2131689782;


    public static final int resource2131689783 = 2131689783;


    /**
     * 2131689732 to 2131689757 is the lower half of this pair and meets the run above at
     * 2131689758.
     */
    public static final int resource2131689732 = 2131689732;


    public static final int resource2131689733 = 2131689733;


    public static final int resource2131689734 = 2131689734;


    public static final int resource2131689735 = 2131689735;


    public static final int resource2131689736 = 2131689736;


    public static final int resource2131689737 = 2131689737;


    public static final int resource2131689738 = 2131689738;


    public static final int resource2131689739 = 2131689739;


    public static final int resource2131689740 = 2131689740;


    public static final int resource2131689741 = 2131689741;


    public static final int resource2131689742 = 2131689742;


    public static final int resource2131689743 = 2131689743;


    public static final int resource2131689744 = 2131689744;


    public static final int resource2131689745 = 2131689745;


    public static final int resource2131689746 = 2131689746;


    public static final int resource2131689747 = 2131689747;


    public static final int resource2131689748 = 2131689748;


    public static final int resource2131689749 = 2131689749;


    public static final int resource2131689750 = 2131689750;


    public static final int resource2131689751 = 2131689751;


    public static final int resource2131689752 = 2131689752;


    public static final int resource2131689753 = 2131689753;


    public static final int resource2131689754 = 2131689754;


    public static final int resource2131689755 = 2131689755;


    public static final int resource2131689756 = 2131689756;


    public static final int resource2131689757 = 2131689757;


    /**
     * 2131689477 stands alone, the sixth of the eight lone values from 2131689472 upward.
     */
    public static final int resource2131689477 = 2131689477;


    /**
     * This run covers 2131689810 to 2131689835 (2131689758 + 52 = 2131689810), at offsets 338 to
     * 363 above the lowest constant.
     */
    public static final int resource2131689810 = 2131689810;


    public static final int resource2131689811 = 2131689811;


    public static final int resource2131689812 = 2131689812;


    public static final int resource2131689813 = 2131689813;


    public static final int resource2131689814 = 2131689814;


    public static final int resource2131689815 = 2131689815;


    public static final int resource2131689816 = 2131689816;


    public static final int resource2131689817 = 2131689817;


    public static final int resource2131689818 = 2131689818;


    public static final int resource2131689819 = 2131689819;


    public static final int resource2131689820 = 2131689820;


    public static final int resource2131689821 = 2131689821;


    public static final int resource2131689822 = 2131689822;


    public static final int resource2131689823 = 2131689823;


    public static final int resource2131689824 = 2131689824;


    public static final int resource2131689825 = 2131689825;


    public static final int resource2131689826 = 2131689826;


    public static final int resource2131689827 = 2131689827;


    public static final int resource2131689828 = 2131689828;


    public static final int resource2131689829 = 2131689829;


    public static final int resource2131689830 = 2131689830;


    public static final int resource2131689831 = 2131689831;


    public static final int resource2131689832 = 2131689832;


    public static final int resource2131689833 = 2131689833;


    public static final int resource2131689834 = 2131689834;


    public static final int resource2131689835 = 2131689835;


    /**
     * 2131689784 to 2131689809 fills the span between the upper runs that end at 2131689783 and
     * start at 2131689810.
     */
    public static final int resource2131689784 = 2131689784;


    public static final int resource2131689785 = 2131689785;


    public static final int resource2131689786 = 2131689786;


    public static final int resource2131689787 = 2131689787;


    public static final int resource2131689788 = 2131689788;


    public static final int resource2131689789 = 2131689789;


    public static final int resource2131689790 = 2131689790;


    public static final int resource2131689791 = 2131689791;


    public static final int resource2131689792 = 2131689792;


    public static final int resource2131689793 = 2131689793;


    public static final int resource2131689794 = 2131689794;


    public static final int resource2131689795 = 2131689795;


    public static final int resource2131689796 = 2131689796;


    public static final int resource2131689797 = 2131689797;


    public static final int resource2131689798 = 2131689798;


    public static final int resource2131689799 = 2131689799;


    public static final int resource2131689800 = 2131689800;


    public static final int resource2131689801 = 2131689801;


    public static final int resource2131689802 = 2131689802;


    public static final int resource2131689803 = 2131689803;


    public static final int resource2131689804 = 2131689804;


    public static final int resource2131689805 = 2131689805;


    public static final int resource2131689806 = 2131689806;


    public static final int resource2131689807 = 2131689807;


    public static final int resource2131689808 = 2131689808;


    public static final int resource2131689809 = 2131689809;


    /**
     * 2131689478 stands alone, six above the lowest constant.
     */
    public static final int resource2131689478 = 2131689478;


    /**
     * 2131689862 to 2131689877 is the only short upper run, with 16 values instead of 26. Its last
     * value, 2131689877, is the largest in the table, so the 52-value step stops here.
     */
    public static final int resource2131689862 = 2131689862;


    public static final int resource2131689863 = 2131689863;


    public static final int resource2131689864 = 2131689864;


    public static final int resource2131689865 = 2131689865;


    public static final int resource2131689866 = 2131689866;


    public static final int resource2131689867 = 2131689867;


    public static final int resource2131689868 = 2131689868;


    public static final int resource2131689869 = 2131689869;


    public static final int resource2131689870 = 2131689870;


    public static final int resource2131689871 = 2131689871;


    public static final int resource2131689872 = 2131689872;


    public static final int resource2131689873 = 2131689873;


    public static final int resource2131689874 = 2131689874;


    public static final int resource2131689875 = 2131689875;


    public static final int resource2131689876 = 2131689876;


    public static final int resource2131689877 = 2131689877;


    /**
     * 2131689836 to 2131689861 is a full 26-value run that meets the short run above at
     * 2131689862.
     */
    public static final int resource2131689836 = 2131689836;


    public static final int resource2131689837 = 2131689837;


    public static final int resource2131689838 = 2131689838;


    public static final int resource2131689839 = 2131689839;


    public static final int resource2131689840 = 2131689840;


    public static final int resource2131689841 = 2131689841;


    public static final int resource2131689842 = 2131689842;


    public static final int resource2131689843 = 2131689843;


    public static final int resource2131689844 = 2131689844;


    public static final int resource2131689845 = 2131689845;


    public static final int resource2131689846 = 2131689846;


    public static final int resource2131689847 = 2131689847;


    public static final int resource2131689848 = 2131689848;


    public static final int resource2131689849 = 2131689849;


    public static final int resource2131689850 = 2131689850;


    public static final int resource2131689851 = 2131689851;


    public static final int resource2131689852 = 2131689852;


    public static final int resource2131689853 = 2131689853;


    public static final int resource2131689854 = 2131689854;


    public static final int resource2131689855 = 2131689855;


    public static final int resource2131689856 = 2131689856;


    public static final int resource2131689857 = 2131689857;


    public static final int resource2131689858 = 2131689858;


    public static final int resource2131689859 = 2131689859;


    public static final int resource2131689860 = 2131689860;


    public static final int resource2131689861 = 2131689861;


    /**
     * 2131689479 is the last of the lone values that sit after each pair of runs.
     */
    public static final int resource2131689479 = 2131689479;


    /**
     * The tail run covers 2131689480 to 2131689497, 18 values that fill the gap between the lone
     * 2131689479 and the first run's start at 2131689498. With it, every integer from 2131689472
     * to 2131689877 is declared exactly once, 406 constants in all (2131689877 - 2131689472 + 1 =
     * 406).
     */
    public static final int resource2131689480 = 2131689480;


    public static final int resource2131689481 = 2131689481;


    public static final int resource2131689482 = 2131689482;


    public static final int resource2131689483 = 2131689483;


    public static final int resource2131689484 = 2131689484;


    public static final int resource2131689485 = 2131689485;


    public static final int resource2131689486 = 2131689486;


    public static final int resource2131689487 = 2131689487;


    public static final int resource2131689488 = 2131689488;


    public static final int resource2131689489 = 2131689489;


    public static final int resource2131689490 = 2131689490;


    public static final int resource2131689491 = 2131689491;


    public static final int resource2131689492 = 2131689492;


    public static final int resource2131689493 = 2131689493;


    public static final int resource2131689494 = 2131689494;


    public static final int resource2131689495 = 2131689495;


    public static final int resource2131689496 = 2131689496;


    /**
     * This is the last declaration. Declaration order has no effect on any value, because each
     * field is set by its own literal, so constants can be added at the end without touching the
     * existing ones.
     */
    public static final int resource2131689497 = 2131689497;
}
