/*
 * Shows a reading-record screen whose view binding lives from onCreateView to onDestroyView.
 * onViewCreated fills the current-year label, gives the list a paged book adapter that is also
 * handed to a coroutine launched alongside, styles the bar chart, then starts a coroutine that
 * binds the view model's state. The view model is built lazily: the fragment serves as its own
 * store owner, and the store, creation extras and factory are read from that owner on first use.
 * onAttach registers a listener with the parent fragment manager and onDetach removes it, while
 * buildHighlightedCount colours and enlarges the number inside a formatted count string.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.DashboardBinding;

import app.dispatch.EpubClickHandler;
import app.dispatch.MediaOptionsClickHandler;
import app.dispatch.ToolbarClickHandler;
import app.dispatch.ClickActionListener;
import app.dispatch.MultiActionClickListener;

import app.fastlogin.ActionClickListener;

import app.search.ui.ViewClickListener;

import app.books.perf.CallbackAdapter;

import app.privadex.HiltComponentFragment;
import app.privadex.PrivaDexFragmentListener;
import app.privadex.PrivaDexBookCallback;
import app.privadex.LoadPrivaDexCoroutine;

import app.bookshelf.BookPagedListAdapter;

import app.book.model2.ReadingTrend;

import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.fragment.app.FragmentViewModelLazyKt;

import org.threeten.bp.Year;
import org.threeten.bp.ZoneId;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;



import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import java.util.List;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reading-record dashboard with a bar chart, a paged book list and summary cards. Click listeners
 * are attached in onResume and removed in onPause.
 */
public final class PrivaDexFragment extends HiltComponentFragment {
    /**
     * Receiver for the reload and open-book calls declared by the nested PrivaDexListener
     * interface.
     */
    public PrivaDexListener listener;

    /**
     * Readers assert it with Intrinsics.checkNotNull, so reading it before onCreateView or after
     * onDestroyView throws NullPointerException.
     */
    public DashboardBinding binding;

    /**
     * Listeners are built once per fragment, so onResume reattaches the same instances each time.
     */
    public final EpubClickHandler previousButtonListener = new EpubClickHandler(4, this);
    /**
     * Attached to actionButton in onResume.
     */
    public final MediaOptionsClickHandler backButtonListener = new MediaOptionsClickHandler(3, this);
    /**
     * Attached to card1 in onResume.
     */
    public final ToolbarClickHandler nextButtonListener = new ToolbarClickHandler(3, this);

    /**
     * Points at the adapter onViewCreated gives the list; onDestroyView clears it so the fragment
     * does not hold it past its view.
     */
    public BookPagedListAdapter trendAdapter;

    /**
     * Static and stateless, so one formatter serves every fragment and chart.
     */
    public static final IntegerAxisFormatter INTEGER_FORMATTER = new IntegerAxisFormatter();

    /**
     * This and the next three listeners go, in onResume, to card2, card3, card4 and
     * secondaryButton in that order.
     */
    public final ClickActionListener monthTabListener = new ClickActionListener(4, this);
    public final MultiActionClickListener yearTabListener = new MultiActionClickListener(4, this);
    public final ViewClickListener weekTabListener = new ViewClickListener(2, this);
    public final ActionClickListener dayTabListener = new ActionClickListener(5, this);

    /**
     * Resolves PrivaDexViewModel on the first getValue and returns the same instance afterwards.
     */
    public final ViewModelLazy viewModelLazy;

    /**
     * Becomes the refresh layout's pull-to-refresh listener in onResume.
     */
    public final CallbackAdapter refreshListener = new CallbackAdapter(8, this);

    /**
     * Kept so onDetach can unregister the same instance; null before the first attach and after
     * each detach.
     */
    private PrivaDexFragmentListener attachListener;

    public PrivaDexFragment() {
        // OwnerProducer returns this fragment and LazyOwnerProducer casts it; wrapping that in one
        // Lazy lets the store, extras and factory producers share a single owner lookup. No view
        // model is built here, only when viewModelLazy is first read.
        OwnerProducer ownerProducer = new OwnerProducer(this);
        Lazy owner = LazyKt.lazy(new LazyOwnerProducer(ownerProducer));
        viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PrivaDexViewModel.class), new ViewModelStoreProducer(owner),
                new CreationExtrasProducer(owner), new FactoryProducer(this, owner));
    }

    /**
     * Returns the refresh layout and the root layout. The binding must exist, so call this only
     * between onCreateView and onDestroyView.
     */
    @Override
    public final List<View> getCutoutViews() {
        DashboardBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.swipeRefreshLayout");
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ConstraintLayout loginRequiredLayout = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(loginRequiredLayout, "binding.constraintLayoutLoginRequired");
        // The refresh layout comes first and the root layout second.
        return CollectionsKt.listOf(new ViewGroup[]{swipeRefreshLayout, loginRequiredLayout});
    }

    public final PrivaDexViewModel getPrivaDexViewModel() {
        // The first call reads the fragment's own view model store, which requires the fragment to
        // be attached; later calls return the cached view model.
        return (PrivaDexViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A fresh listener is made on each attach; onDetach removes it again, so registrations do
        // not accumulate when the fragment is attached repeatedly.
        attachListener = new PrivaDexFragmentListener(this);
        getParentFragmentManager().addFragmentOnAttachListener(attachListener);
    }

    @Override
    public void onDetach() {
        if (attachListener != null) {
            // Removes the exact instance stored in onAttach, then clears the field so a later
            // onDetach does nothing.
            getParentFragmentManager().removeFragmentOnAttachListener(attachListener);
            attachListener = null;
        }
        super.onDetach();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is kept from here until onDestroyView clears it, and every method that reads it depends
        // on that window.
        DashboardBinding binding = (DashboardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_reading_record, container, false);

        // Stored before returning because onViewCreated, which runs right after, reads it.
        this.binding = binding;

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026so { _binding = it }.root");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dropped after super.onDestroyView; the fragment can outlive its view, and holding the
        // binding or adapter would keep the old views alive.
        this.binding = null;
        this.trendAdapter = null;
    }

    @Override
    public final void onPause() {
        // Detaches every listener that onResume attaches. When a card is added, both lists must change
        // together.
        super.onPause();

        DashboardBinding binding = this.binding;
        // onPause comes before onDestroyView, so the binding is still set here.
        Intrinsics.checkNotNull(binding);
        binding.actionButton.setOnClickListener(null);
        binding.secondaryButton.setOnClickListener(null);
        binding.summaryCard.setOnClickListener(null);
        binding.card1.setOnClickListener(null);
        binding.card2.setOnClickListener(null);
        binding.card3.setOnClickListener(null);
        binding.card4.setOnClickListener(null);
        // No refresh callback runs while paused.
        binding.refreshLayout.setOnRefreshListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        DashboardBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Reuses the final listener fields, so each resume attaches the same objects without
        // allocating new ones.
        binding.actionButton.setOnClickListener(backButtonListener);
        binding.secondaryButton.setOnClickListener(dayTabListener);
        binding.summaryCard.setOnClickListener(previousButtonListener);
        binding.card1.setOnClickListener(nextButtonListener);
        binding.card2.setOnClickListener(monthTabListener);
        binding.card3.setOnClickListener(yearTabListener);
        binding.card4.setOnClickListener(weekTabListener);
        binding.refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final DashboardBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        Object[] args = new Object[1];
        // The year comes from the device's default time zone, so it follows local time around the
        // turn of the year.
        ZoneId now = ZoneId.systemDefault();
        String year = Year.now(now).toString();
        Intrinsics.checkNotNullExpressionValue(year, "now().toString()");
        // Year.toString yields the plain number, parsed to an int so it fills the format's integer
        // argument.
        args[0] = Integer.parseInt(year);
        String value = getString(R.string.reading_record_year_format, args);

        binding.valueText3.setText(value);

        final DashboardBinding listBinding = this.binding;
        Intrinsics.checkNotNull(listBinding);

        var context = requireContext();
        var callback = new PrivaDexBookCallback(this, context);
        var bookAdapter = new BookPagedListAdapter(callback);

        // Launched in the view lifecycle scope, so it is cancelled when the view is destroyed; it
        // receives the adapter before the adapter is stored or set on the list.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPrivaDexCoroutine(this, null, bookAdapter));

        trendAdapter = bookAdapter;

        final RecyclerView list = listBinding.listView;
        list.setAdapter(bookAdapter);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // relayout on updates.
        list.setHasFixedSize(true);

        final DashboardBinding b = this.binding;
        Intrinsics.checkNotNull(b);

        Description description = new Description();
        // An empty text means the chart draws no description label in its corner.
        description.setText("");

        final BarChart chart = b.chart;

        chart.setDescription(description);
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chart_grid_background));
        // Shown while the chart has no data, which is the case right after setup.
        chart.setNoDataText(getString(R.string.loading_message));
        chart.setNoDataTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chart_label_text));

        YAxis yLeft = chart.getAxisLeft();
        // Bars are measured from zero rather than from the smallest data value.
        yLeft.setAxisMinimum(0f);
        yLeft.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chart_label_text));

        // Only the left axis is drawn, and the legend is hidden below.
        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.chart_label_text));

        // x values are printed as whole numbers, so 3.0 shows as "3".
        xAxis.setValueFormatter(INTEGER_FORMATTER);

        // Started after the list and chart are configured, in the same view lifecycle scope, so it
        // also stops when the view is destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindViewModelStateCoroutine(this, null));
    }

    /**
     * Labels x values with the trend at that index: the float is truncated to an int, so 1.7 reads
     * the second entry.
     */
    public static final class ReadingTrendFormatter extends ValueFormatter {
        /**
         * Stored as passed in, so later changes to the list show up in the labels.
         */
        public final List<ReadingTrend> trends;

        public ReadingTrendFormatter(List<ReadingTrend> readingTrends) {
            super();
            Intrinsics.checkNotNullParameter(readingTrends, "readingTrends");
            this.trends = readingTrends;
        }

        @Override
        public final String getFormattedValue(float value) {
            // getOrNull returns null for a negative or too-large index instead of throwing; that
            // case and a null label both give an empty string.
            ReadingTrend item = (ReadingTrend) CollectionsKt.getOrNull(trends, (int) value);
            if (item != null) {
                String label = item.label;

                if (label != null) { return label; }
            }

            return "";
        }
    }

    /**
     * Callbacks for a reload request and for opening the book an OpenBookVO describes.
     */
    public interface PrivaDexListener {
        void onReload();

        void onOpenBook(tw.com.dordalor.app.books_ebook_android.model.OpenBookVO openBookVO);
    }

    /** Supplies the fragment itself as the view model store owner. */
    public static final class OwnerProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public OwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            return fragment;
        }
    }

    /**
     * Casts the fragment to ViewModelStoreOwner when the lazy owner is first read.
     */
    public static final class LazyOwnerProducer extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        public LazyOwnerProducer(OwnerProducer ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final Object invoke() {
            return (ViewModelStoreOwner) ownerProducer.invoke();
        }
    }

    /**
     * Returns the owner's view model store; the Lazy is shared with the extras and factory
     * producers, so the owner is resolved once for all three.
     */
    public static final class ViewModelStoreProducer extends Lambda implements Function0 {
        public final Lazy owner;

        public ViewModelStoreProducer(Lazy owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
            return store;
        }
    }

    public static final class CreationExtrasProducer extends Lambda implements Function0 {
        public final Lazy owner;

        public CreationExtrasProducer(Lazy owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            // An owner that is not a HasDefaultViewModelProviderFactory, or whose E returns null, falls back to androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE.
            ViewModelStoreOwner value = (ViewModelStoreOwner) owner.getValue();
            androidx.lifecycle.viewmodel.CreationExtras extras = null;
            HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            }
            return extras == null ? androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE : extras;
        }
    }

    public static final class FactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy owner;

        public FactoryProducer(Fragment fragment, Lazy owner) {
            super(0);
            this.fragment = fragment;
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            // Prefers the owner's factory. If the owner is not a HasDefaultViewModelProviderFactory or gives null, the fragment's
            // own D() is used.
            ViewModelStoreOwner value = (ViewModelStoreOwner) owner.getValue();
            // With this fragment as owner, both branches end up reading the same fragment's
            // default factory.
            HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
            ViewModelProvider.Factory factory;
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Instance shortcut to the static form below.
     */
    public final SpannableStringBuilder buildHighlightedCount(int count) {
        return buildHighlightedCount(this, count);
    }

    /**
     * The number must be the first literal "%d" in the template; start is its index in the raw
     * template and end adds the count's digit count. For a template "Read %d books" and count 125,
     * start is 5 and end 8, covering "125" in the formatted text. A template without "%d" gives
     * start -1, and setSpan throws.
     */
    public static final SpannableStringBuilder buildHighlightedCount(PrivaDexFragment fragment, int count) {
        String template = fragment.getString(R.string.reading_record_count_format);
        Intrinsics.checkNotNullExpressionValue(template, "getString(stringRes)");
        var start = StringsKt.indexOf(template, "%d", 0, false);
        // Counts characters of the decimal form, so -5 gives 2 and the minus sign is styled too.
        var length = String.valueOf(count).length();

        var end = length + start;

        // Text before the first %d must keep its length once formatted; another format specifier
        // earlier in the template would shift the span off the number.
        var text = new SpannableStringBuilder(fragment.getString(R.string.reading_record_count_format, Integer.valueOf(count)));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number from picking
        // up the colour.
        text.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.emphasis_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 29 sp is scaled to pixels using the display's font scale.
        text.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 29.0f, fragment.requireContext().getResources().getDisplayMetrics())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }
}
