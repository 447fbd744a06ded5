/*
 * Declares the abstract binding for the reader screen. It holds eleven view references taken from
 * an inflated layout and two bindable view-model fields, a ReaderSettingsViewModel and an
 * AppViewModel. The setters for those two fields are left to a concrete subclass. The constructor
 * only stores references; any evaluation or observation happens in the implementing class.
 */
package app.databinding;

import app.dispatch.AppViewModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.FloatTTSButton;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ReaderWebView;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ToolBar;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

import viewer.ReaderSettingsViewModel;

public abstract class ReaderActivityBinding extends ViewDataBinding {

    /** 顯示書籍內容的 {@link ReaderWebView}。 */
    public final ReaderWebView webView;

    /** 主畫面 {@link DrawerLayout}。 */
    public final DrawerLayout drawerLayout;

    /** 覆蓋層視圖。 */
    public final View overlayView;

    /** 抽屜中的 {@link NavigationView}。 */
    public final NavigationView navigationView;

    /** 自訂工具列。 */
    public final ToolBar toolbar;

    /** 主要的 {@link ConstraintLayout}。 */
    public final ConstraintLayout rootLayout;

    /** 頁碼文字視圖。 */
    public final TextView pageIndicator;

    /** 標題文字視圖。 */
    public final TextView titleView;

    /** 浮動朗讀按鈕。 */
    public final FloatTTSButton ttsButton;

    /** AppBarLayout。 */
    public final BerkeleyAppBarLayout appBarLayout;

    /** 內容容器。 */
    public final FrameLayout contentContainer;

    /** 綁定的 {@link ReaderSettingsViewModel}。 */
    public ReaderSettingsViewModel viewModel;

    /** 綁定的 {@link AppViewModel}。 */
    public AppViewModel drawerModel;

    /**
     * Passes 7 to ViewDataBinding as the number of local observable slots the subclass may
     * register. Every view argument is stored unchanged in a final field, and the two view-model
     * fields stay null until a setter or a direct assignment fills them.
     */
    public ReaderActivityBinding(Object bindingComponent,View root, ReaderWebView webView, DrawerLayout drawerLayout, View overlayView, NavigationView navigationView, ToolBar toolbar, ConstraintLayout rootLayout, TextView pageIndicator, TextView titleView, FloatTTSButton ttsButton, BerkeleyAppBarLayout appBarLayout, FrameLayout contentContainer) {
        // 7 個受觀察的欄位
        super(bindingComponent, root, 7);
        this.webView = webView;
        this.drawerLayout = drawerLayout;
        this.overlayView = overlayView;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.titleView = titleView;
        this.ttsButton = ttsButton;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
    }
    /**
     * 指定要綁定的 {@link ReaderSettingsViewModel}。
     */
    public abstract void setViewModel(ReaderSettingsViewModel viewModel);

    /**
     * 指定要綁定的 {@link AppViewModel}。
     */
    public abstract void setDrawerModel(AppViewModel viewModel);

    /**
     * The value is assigned in a static block rather than in the declaration, so it is not a
     * compile-time constant and other classes read it at run time instead of inlining 0.
     */
    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }
}
