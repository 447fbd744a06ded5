package mappers;

import app.ui.webview.SubscriptionViewModel;
import app.util.NavigationTarget;

import io.reactivex.rxjava3.functions.Function;

import model.SubscriptionPackageDO;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

/**
 * Maps the subscription package that a "magazine" link of the subscription web page names
 * (WebViewFragment, kind 10, the one kind) to that package's navigation, as the package list does
 * (its description as the title): the web view goes on to the package's page, and the screen's
 * title and menu follow it. True once the navigation is set; the caller publishes the state.
 */
public final class ResultMapper implements Function<SubscriptionPackageDO, Boolean> {
    public final int kind;
    public final Object target;

    public ResultMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Boolean apply(SubscriptionPackageDO data) {
        SubscriptionViewModel viewModel = (SubscriptionViewModel) target;
        SubscriptionPackageVO packageVO = SubscriptionPackageVO.fromDO(viewModel.getApplication(), data);
        viewModel.navigationVO = new SubscriptionNavigationVO(NavigationTarget.PACKAGE, packageVO.description, packageVO);
        viewModel.getState().navigationEvent.setContent(viewModel.navigationVO);
        return Boolean.TRUE;
    }
}
