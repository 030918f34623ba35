/*
 * Builds the home screen: an amount field with a currency prefix, a category button, date and
 * statistics cards, and an auto-scrolling top pager. The pager shows yesterday's spending and the
 * number of pending repeat expenses. One Expense object is filled in step by step: the default
 * category on view creation, a category chosen from the sheet, and the amount from
 * AddExpenseClickListener. The view model loads yesterday's summary on view creation and again
 * after any activity result. SummaryObserver writes the result into summaryTexts, the list the
 * pager adapter was built with, and then refreshes the adapter.
 */
package app.home.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.elrivio.wally.R
import com.elrivio.wally.ui.activity.RepeatExpenseActivity
import com.elrivio.wally.ui.activity.SplitWithFriendsActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.expense.model.Expense
import app.expense.model.SubCategory
import app.profile.ViewIds
import app.session.PrefsStore
import app.tutorial.dialogs.HomeTutorialDialog
import app.ui.base.BaseFragment
import app.ui.groupsheet.CategorySheetDialog
import app.ui.adapter.HomeAdapter
import app.viewmodel2.ExpenseViewModel2
import app.viewmodel2.YesterdayExpensesCoroutine
import java.time.LocalDateTime
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import unnamed.ClickDispatcher

class HomeFragment : BaseFragment(), CategorySheetDialog.CategoryListener, HasSupportFragmentInjector {

  /**
   * The category sheet calls this because showCategorySheet sets this fragment as its listener.
   * The button icon and the expense's category are updated together so they always match.
   */
  override fun onCategoryChosen(subCategory: SubCategory) {
    requireView().findViewById<MaterialButton>(ViewIds.categoryButton).setIconResource(subCategory.resourceId)
    expense.subCategory = subCategory
  }

  /**
   * Supplies the currency, the user id and the tutorial flag. It must be set before onViewCreated
   * reads it.
   */
  @Inject
  lateinit var preferences: PrefsStore

  /**
   * Assigned in onViewCreated. onActivityResult reads it too and relies on that having already
   * run.
   */
  lateinit var viewModel: ExpenseViewModel2

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit var defaultCategory: SubCategory

  @Inject
  lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

  override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

  /**
   * The draft expense shared with AddExpenseClickListener, which writes its amount. This class
   * sets its category.
   */
  var expense = Expense()

  /**
   * Kept so onDestroy can remove the pending auto-scroll callback from handler.
   */
  var scrollRunnable: Runnable? = null

  val handler = Handler()

  /**
   * Index 0 holds yesterday's total and index 1 the pending repeat count. HomeAdapter receives
   * this same list object, so SummaryObserver's in-place set calls reach it. The reassignment in
   * onViewCreated therefore has to happen before the adapter is built.
   */
  var summaryTexts = arrayListOf("0.00", "0")

  /**
   * Any result reloads yesterday's summary, whatever the requestCode or resultCode. Changes made
   * in the repeat expense screen then show in the pager.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    preferences.getUserData()?.id?.let {
      val expensesCoroutine = YesterdayExpensesCoroutine(viewModel, it.toLong())
      viewModel.executeRoutine(expensesCoroutine)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
                           ): View {
    return inflater.inflate(R.layout.fragment_home, container, false)
  }

  override fun onDestroy() {
    // Removes the scheduled auto-scroll so it no longer runs for this fragment after it is
    // destroyed.
    handler.removeCallbacks(scrollRunnable)
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
                            ) {
    super.onViewCreated(view, savedInstanceState)
    // With a currency set, the starting total reads e.g. "$ 0.00". Without one it stays "0.00".
    preferences.getCurrency()?.symbol?.let {
      summaryTexts =
          arrayListOf(
              it + " 0.00", "0")
    }

    defaultCategory =
        SubCategory(id = Companion.DEFAULT_CATEGORY_ID, name = getString(R.string.category_shopping), resourceId = R.drawable.category_round_shopping_basket)
    expense.subCategory = defaultCategory

    // set tutorials
    // get value for key in shared preferences
    preferences.isHomeTutorialShown =
        preferences.prefs.getBoolean(preferences.homeTutorialKey, false)
    if (!preferences.isHomeTutorialShown) {
      // show tutorial dialog once
      val welcomeDialog = HomeTutorialDialog()
      welcomeDialog.show(
          parentFragmentManager,
          welcomeDialog.tag
                        )
      val editor = preferences.prefs.edit()
      editor.putBoolean(
          preferences.homeTutorialKey,
          true
                       )
      editor.apply()
    }

    // log event to Firebase
    FirebaseCrashlytics.getInstance().log("Statistics clicked")
    requireView().findViewById<MaterialCardView>(ViewIds.calendarCardView).setOnClickListener(ExpenseDateClickListener(this))

    // The month and year labels use the current date, with the month name in the default locale.
    val date = LocalDateTime.now()
    val monthDisplayName = Month.of(date.monthValue).getDisplayName(
        TextStyle.FULL,
        Locale.getDefault()
                                                                   )

    val year = date.year
    requireView().findViewById<TextView>(ViewIds.monthTextView).text = monthDisplayName
    requireView().findViewById<TextView>(ViewIds.yearTextView).text = year.toString()

    // log event to Firebase
    Firebase.analytics.logEvent(
        "statistics_launch",
        Bundle()
                               )
    // log event to Firebase
    FirebaseCrashlytics.getInstance().log("Statistics clicked")
    requireView().findViewById<MaterialCardView>(ViewIds.statisticsCardView).setOnClickListener(StatisticsClickListener(this))

    // The pager adapter is created only when a currency exists. Without one the pager has no
    // adapter and the mediator below is never attached.
    preferences.getCurrency()?.symbol?.let {
      requireView().findViewById<ViewPager2>(ViewIds.topViewPager).adapter = HomeAdapter(
          it,
          summaryTexts,
          OpenRepeatExpensesAction(this)
                                                                                        )
    }

    // attach needs the pager adapter set above, so without one the tabs stay empty. Passing true
    // makes the tabs rebuild when the adapter's data changes.
    val tabLayoutMediator = TabLayoutMediator(
        requireView().findViewById<TabLayout>(ViewIds.tabIndicatorLayout),
        requireView().findViewById<ViewPager2>(ViewIds.topViewPager),
        true, NoOpTabListener
                                             )
    if (requireView().findViewById<ViewPager2>(ViewIds.topViewPager).adapter != null) tabLayoutMediator.attach()

    // The first auto-scroll runs DELAY (5000 ms) after view creation. scrollRunnable keeps the
    // reference that onDestroy removes.
    scrollRunnable = AutoScrollRunnable(this)
    handler.postDelayed(
        scrollRunnable!!,
        Companion.DELAY
                       )

    preferences.getCurrency()?.let {
      requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).prefixText = it.symbol
    }
    // The prefix view is stretched to the field's height and centered, and the end margin
    // separates the symbol from the typed amount.
    val prefixTextView = requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).prefixTextView
    prefixTextView.layoutParams = prefixTextView.layoutParams.apply {
      height = ViewGroup.LayoutParams.MATCH_PARENT
    }
    val layoutParams =
        requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).prefixTextView.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.prefix_margin_end)
    requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).prefixTextView.layoutParams = layoutParams
    requireView().findViewById<TextInputLayout>(ViewIds.amountEditTextLayout).prefixTextView.gravity = Gravity.CENTER
    // Each ClickDispatcher gets one of the companion's function codes together with this fragment.
    requireView().findViewById<MaterialButton>(ViewIds.categoryButton).setOnClickListener(ClickDispatcher(
        FUNCTION_LAUNCH_CATEGORY_SHEET,
        this
                                                                                                         ))
    requireView().findViewById<View>(ViewIds.splitWithFriendsLayout).setOnClickListener(ClickDispatcher(
        FUNCTION_LAUNCH_SPLIT_WITH_FRIENDS_ACTIVITY,
        this
                                                                                                       ))
    requireView().findViewById<MaterialButton>(ViewIds.actionButton).setOnClickListener(AddExpenseClickListener(this))

    // ViewModelProvider(this) scopes the view model to the fragment. The observers use
    // viewLifecycleOwner, so they are removed with the view and added again on the next
    // onViewCreated.
    viewModel = ViewModelProvider(
        this,
        viewModelFactory
                                 )[ExpenseViewModel2::class.java]

    // yesterday top
    viewModel.yesterdayExpenses.observe(
        viewLifecycleOwner,
        SummaryObserver(this)
                                       )
    // yesterday top error
    viewModel.errorMessage.observe(
        viewLifecycleOwner,
        YesterdayErrorObserver(this)
                                  )
    // loading state
    viewModel.loading.observe(
        viewLifecycleOwner,
        BooleanFlagObserver
                             )


    // load yesterday highlight
    preferences.getUserData()?.id?.let {
      // Without a stored user id no summary is requested, and the pager keeps its zero texts.
      val expensesCoroutine = YesterdayExpensesCoroutine(viewModel, it.toLong())
      viewModel.executeRoutine(expensesCoroutine)
    }

    defaultCategory?.let {
      expense.subCategory = it
    }
  }

  /**
   * Logs the given event name with an empty parameter bundle.
   */
  fun logAnalyticsEvent(event: String) {
    Firebase.analytics.logEvent(
        event,
        Bundle()
                               )
  }

  fun showCategorySheet() {
    val categorySheetDialog = CategorySheetDialog()
    categorySheetDialog.listener = this
    categorySheetDialog.show(
        parentFragmentManager,
        categorySheetDialog.tag
                            )
  }

  /**
   * Started for a result so onActivityResult can refresh the summary when the user comes back.
   */
  fun launchRepeatExpenseActivity() {
    startActivityForResult(
        Intent(context, RepeatExpenseActivity::class.java),
        Companion.REQUEST_REPEAT_EXPENSE
                          )
  }

  fun launchSplitWithFriendsActivity() {
    startActivity(Intent(activity, SplitWithFriendsActivity::class.java))
  }

  companion object {
    private const val FUNCTION_LAUNCH_CATEGORY_SHEET = 0

    private const val FUNCTION_LAUNCH_SPLIT_WITH_FRIENDS_ACTIVITY = 1

    /**
     * DELAY is the first auto-scroll delay in milliseconds. DEFAULT_CATEGORY_ID is the id given to
     * the shopping default category.
     */
    private const val DELAY = 5000L

    private const val DEFAULT_CATEGORY_ID = 3L

    private const val REQUEST_REPEAT_EXPENSE = 101
  }
}
