/*
 * Holds a fixed run of int constants, starting at 2131099648 and rising by exactly one per field
 * through 2131099765. Each field is named by the prefix alphaRes followed by its own value. The
 * class has no methods and no changing state, so other code simply reads these values. Because
 * each one is a static final int initialized with a literal, the compiler copies the number into
 * every class that uses it instead of reading this class at run time.
 */
package info.selmevia.android.appsettingPro;

/**
 * The class is final, so it cannot be subclassed. Since it declares no constructor, Java still
 * supplies a public no-argument one, but nothing here needs an instance because every member is
 * static.
 */
public final class ResourceIdsAlpha {
    /**
     * First of the run and the lowest value in the class. Each following field adds one, so a
     * field declared n lines below this one holds 2131099648 plus n; for example, the next field
     * holds 2131099649.
     */
    public static final int alphaRes2131099648 = 2131099648;
    public static final int alphaRes2131099649 = 2131099649;
    public static final int alphaRes2131099650 = 2131099650;
    public static final int alphaRes2131099651 = 2131099651;
    public static final int alphaRes2131099652 = 2131099652;
    public static final int alphaRes2131099653 = 2131099653;
    public static final int alphaRes2131099654 = 2131099654;
    public static final int alphaRes2131099655 = 2131099655;
    public static final int alphaRes2131099656 = 2131099656;
    public static final int alphaRes2131099657 = 2131099657;
    public static final int alphaRes2131099658 = 2131099658;
    public static final int alphaRes2131099659 = 2131099659;
    public static final int alphaRes2131099660 = 2131099660;
    public static final int alphaRes2131099661 = 2131099661;
    public static final int alphaRes2131099662 = 2131099662;
    /**
     * Because these are compile-time constants, they are legal as case labels in a switch. A
     * change to a value here reaches a calling class only after that class is recompiled as well,
     * since the old number was copied into it.
     */
    public static final int alphaRes2131099663 = 2131099663;
    public static final int alphaRes2131099664 = 2131099664;
    public static final int alphaRes2131099665 = 2131099665;
    public static final int alphaRes2131099666 = 2131099666;
    public static final int alphaRes2131099667 = 2131099667;
    public static final int alphaRes2131099668 = 2131099668;
    public static final int alphaRes2131099669 = 2131099669;
    public static final int alphaRes2131099670 = 2131099670;
    public static final int alphaRes2131099671 = 2131099671;
    public static final int alphaRes2131099672 = 2131099672;
    public static final int alphaRes2131099673 = 2131099673;
    public static final int alphaRes2131099674 = 2131099674;
    public static final int alphaRes2131099675 = 2131099675;
    public static final int alphaRes2131099676 = 2131099676;
    public static final int alphaRes2131099677 = 2131099677;
    public static final int alphaRes2131099678 = 2131099678;
    public static final int alphaRes2131099679 = 2131099679;
    public static final int alphaRes2131099680 = 2131099680;
    public static final int alphaRes2131099681 = 2131099681;
    public static final int alphaRes2131099682 = 2131099682;
    /**
     * Every value is positive and stays below Integer.MAX_VALUE (2147483647), so each literal fits
     * in an int. Extending the run by one more field, to 2131099766, would still fit.
     */
    public static final int alphaRes2131099683 = 2131099683;
    public static final int alphaRes2131099684 = 2131099684;
    public static final int alphaRes2131099685 = 2131099685;
    public static final int alphaRes2131099686 = 2131099686;
    public static final int alphaRes2131099687 = 2131099687;
    public static final int alphaRes2131099688 = 2131099688;
    public static final int alphaRes2131099689 = 2131099689;
    public static final int alphaRes2131099690 = 2131099690;
    public static final int alphaRes2131099691 = 2131099691;
    public static final int alphaRes2131099692 = 2131099692;
    public static final int alphaRes2131099693 = 2131099693;
    public static final int alphaRes2131099694 = 2131099694;
    public static final int alphaRes2131099695 = 2131099695;
    public static final int alphaRes2131099696 = 2131099696;
    public static final int alphaRes2131099697 = 2131099697;
    public static final int alphaRes2131099698 = 2131099698;
    public static final int alphaRes2131099699 = 2131099699;
    public static final int alphaRes2131099700 = 2131099700;
    public static final int alphaRes2131099701 = 2131099701;
    public static final int alphaRes2131099702 = 2131099702;
    public static final int alphaRes2131099703 = 2131099703;
    public static final int alphaRes2131099704 = 2131099704;
    public static final int alphaRes2131099705 = 2131099705;
    /**
     * A name and its value must be changed together. The suffix of each name is its value, so a
     * field whose value drifted from its name would point anyone choosing a constant by name at
     * the wrong number.
     */
    public static final int alphaRes2131099706 = 2131099706;
    public static final int alphaRes2131099707 = 2131099707;
    public static final int alphaRes2131099708 = 2131099708;
    public static final int alphaRes2131099709 = 2131099709;
    public static final int alphaRes2131099710 = 2131099710;
    public static final int alphaRes2131099711 = 2131099711;
    public static final int alphaRes2131099712 = 2131099712;
    public static final int alphaRes2131099713 = 2131099713;
    public static final int alphaRes2131099714 = 2131099714;
    public static final int alphaRes2131099715 = 2131099715;
    public static final int alphaRes2131099716 = 2131099716;
    public static final int alphaRes2131099717 = 2131099717;
    public static final int alphaRes2131099718 = 2131099718;
    public static final int alphaRes2131099719 = 2131099719;
    public static final int alphaRes2131099720 = 2131099720;
    public static final int alphaRes2131099721 = 2131099721;
    public static final int alphaRes2131099722 = 2131099722;
    public static final int alphaRes2131099723 = 2131099723;
    public static final int alphaRes2131099724 = 2131099724;
    public static final int alphaRes2131099725 = 2131099725;
    public static final int alphaRes2131099726 = 2131099726;
    public static final int alphaRes2131099727 = 2131099727;
    public static final int alphaRes2131099728 = 2131099728;
    public static final int alphaRes2131099729 = 2131099729;
    public static final int alphaRes2131099730 = 2131099730;
    public static final int alphaRes2131099731 = 2131099731;
    public static final int alphaRes2131099732 = 2131099732;
    public static final int alphaRes2131099733 = 2131099733;
    public static final int alphaRes2131099734 = 2131099734;
    public static final int alphaRes2131099735 = 2131099735;
    public static final int alphaRes2131099736 = 2131099736;
    public static final int alphaRes2131099737 = 2131099737;
    public static final int alphaRes2131099738 = 2131099738;
    public static final int alphaRes2131099739 = 2131099739;
    public static final int alphaRes2131099740 = 2131099740;
    public static final int alphaRes2131099741 = 2131099741;
    public static final int alphaRes2131099742 = 2131099742;
    /**
     * Every value here is distinct, so any group of these constants can serve together as switch
     * labels or map keys. Two equal values would make duplicate case labels, which Java rejects at
     * compile time.
     */
    public static final int alphaRes2131099743 = 2131099743;
    public static final int alphaRes2131099744 = 2131099744;
    public static final int alphaRes2131099745 = 2131099745;
    public static final int alphaRes2131099746 = 2131099746;
    public static final int alphaRes2131099747 = 2131099747;
    public static final int alphaRes2131099748 = 2131099748;
    public static final int alphaRes2131099749 = 2131099749;
    public static final int alphaRes2131099750 = 2131099750;
    public static final int alphaRes2131099751 = 2131099751;
    public static final int alphaRes2131099752 = 2131099752;
    public static final int alphaRes2131099753 = 2131099753;
    public static final int alphaRes2131099754 = 2131099754;
    public static final int alphaRes2131099755 = 2131099755;
    public static final int alphaRes2131099756 = 2131099756;
    public static final int alphaRes2131099757 = 2131099757;
    public static final int alphaRes2131099758 = 2131099758;
    public static final int alphaRes2131099759 = 2131099759;
    public static final int alphaRes2131099760 = 2131099760;
    public static final int alphaRes2131099761 = 2131099761;
    public static final int alphaRes2131099762 = 2131099762;
    public static final int alphaRes2131099763 = 2131099763;
    public static final int alphaRes2131099764 = 2131099764;
    /**
     * Last of the run, holding the highest value. Together the fields cover 118 consecutive
     * integers from 2131099648 to 2131099765, with no gaps or repeats. So any value v in that
     * range matches exactly one field, the one named alphaRes followed by v; for example,
     * 2131099700 is alphaRes2131099700.
     */
    public static final int alphaRes2131099765 = 2131099765;
}
