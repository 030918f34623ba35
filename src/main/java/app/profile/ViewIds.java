/*
 * Gathers view ids under one class by copying each R.id value into a static final int, set once
 * when the class initializes and never changed. The fields follow alphabetical order, so a new id
 * belongs at its sorted place, where a duplicate name would sit beside the original. Code that
 * finds views through these fields, such as SplitMemberClickListener with checkImageView, gets the
 * same int it would get from R.id.
 */
package app.profile;

import com.elrivio.wally.R;

/**
 * View ids that screens, adapters and listeners look up, readable as static fields from Java and
 * importable one by one from Kotlin. Each is the id of the same name in R.
 */
public final class ViewIds {
    /**
     * Comparing a view's getId() with one of these fields matches exactly as comparing it with the
     * R.id field would.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int addButton = R.id.addButton;
    public static final int addNewMembersButton = R.id.addNewMembersButton;
    public static final int amountEditText = R.id.amountEditText;
    public static final int amountEditTextLayout = R.id.amountEditTextLayout;
    public static final int amountPlaceHolder = R.id.amountPlaceHolder;
    public static final int amountTextView = R.id.amountTextView;
    public static final int authorLayout = R.id.authorLayout;
    public static final int authorPlaceHolder = R.id.authorPlaceHolder;
    public static final int authorTextView = R.id.authorTextView;
    public static final int backButton = R.id.backButton;
    public static final int backgroundAnimation = R.id.backgroundAnimation;
    public static final int backgroundAnimationView = R.id.backgroundAnimationView;
    public static final int billStatusImageView = R.id.billStatusImageView;
    public static final int billStatusTextView = R.id.billStatusTextView;
    public static final int bottomAppBar = R.id.bottomAppBar;
    public static final int btnGoogleSignIn = R.id.btnGoogleSignIn;
    public static final int buttonNegative = R.id.buttonNegative;
    public static final int buttonPositive = R.id.buttonPositive;
    public static final int calendarCardView = R.id.calendarCardView;
    public static final int categoryButton = R.id.categoryButton;
    public static final int categoryImageView = R.id.categoryImageView;
    public static final int categoryPlaceHolder = R.id.categoryPlaceHolder;
    public static final int categoryTextView = R.id.categoryTextView;
    public static final int changeButton = R.id.changeButton;
    /**
     * SplitMemberClickListener looks up this view in a member row and treats its being VISIBLE as
     * the member taking part. On each click it switches the view between VISIBLE and INVISIBLE.
     */
    public static final int checkImageView = R.id.checkImageView;
    public static final int contactRecyclerView = R.id.contactRecyclerView;
    public static final int container = R.id.container;
    /**
     * This is also an id in group_bottom_sheet_layout, where GroupBottomSheetLayoutBinding finds
     * the create button through R.id directly rather than through this class.
     */
    public static final int createButton = R.id.createButton;
    public static final int dateTextView = R.id.dateTextView;
    public static final int descriptionEditText = R.id.descriptionEditText;
    public static final int expenseRecyclerView = R.id.expenseRecyclerView;
    public static final int finishButton = R.id.finishButton;
    public static final int groupNameTextView = R.id.groupNameTextView;
    public static final int groupRecyclerView = R.id.groupRecyclerView;
    public static final int groupTypeImageView = R.id.groupTypeImageView;
    public static final int groupTypeTextView = R.id.groupTypeTextView;
    public static final int initialTextView = R.id.initialTextView;
    public static final int logoAnimationView = R.id.logoAnimationView;
    public static final int membersRecyclerView = R.id.membersRecyclerView;
    public static final int monthTextView = R.id.monthTextView;
    public static final int monthYearTextView = R.id.monthYearTextView;
    public static final int namePlaceHolder = R.id.namePlaceHolder;
    public static final int nameTextView = R.id.nameTextView;
    public static final int nextImageView = R.id.nextImageView;
    public static final int noExpenseLayout = R.id.noExpenseLayout;
    public static final int noGroupLayout = R.id.noGroupLayout;
    public static final int optionsLayout = R.id.optionsLayout;
    /**
     * parent and parentLayout are distinct ids. In the group sheet layout the first names the root
     * CoordinatorLayout and the second a ConstraintLayout inside it.
     */
    public static final int parent = R.id.parent;
    public static final int parentLayout = R.id.parentLayout;
    public static final int previousImageView = R.id.previousImageView;
    public static final int progressAnimation = R.id.progressAnimation;
    public static final int progressLayout = R.id.progressLayout;
    /**
     * A plain name such as recyclerView or container is one int for every layout that declares it,
     * so which view a lookup finds depends on the tree it searches.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int repeatCaptionTextView = R.id.repeatCaptionTextView;
    public static final int repeatCardView = R.id.repeatCardView;
    public static final int searchEditText = R.id.searchEditText;
    public static final int splitWithFriendsLayout = R.id.splitWithFriendsLayout;
    public static final int statisticsCardView = R.id.statisticsCardView;
    public static final int statisticsRecyclerView = R.id.statisticsRecyclerView;
    public static final int subTitleTextView = R.id.subTitleTextView;
    public static final int symbolPlaceHolder = R.id.symbolPlaceHolder;
    public static final int symbolTextView = R.id.symbolTextView;
    public static final int tabIndicatorLayout = R.id.tabIndicatorLayout;
    /**
     * textEditText and textEditTextLayout are separate ids, so a lookup must pick the one whose
     * view type it casts to.
     */
    public static final int textEditText = R.id.textEditText;
    public static final int textEditTextLayout = R.id.textEditTextLayout;
    public static final int textViewLanguage = R.id.textViewLanguage;
    public static final int timePlaceHolder = R.id.timePlaceHolder;
    public static final int timeTextView = R.id.timeTextView;
    public static final int titlePlaceHolder = R.id.titlePlaceHolder;
    public static final int titleTextView = R.id.titleTextView;
    public static final int toolbar = R.id.toolbar;
    public static final int topViewPager = R.id.topViewPager;
    public static final int totalAmountTextView = R.id.totalAmountTextView;
    public static final int yearTextView = R.id.yearTextView;
    public static final int yesterdayMoneyTextView = R.id.yesterdayMoneyTextView;

    /**
     * The only constructor is private, so the class cannot be instantiated and serves only as a
     * holder of constants.
     */
    private ViewIds() {
    }
}
