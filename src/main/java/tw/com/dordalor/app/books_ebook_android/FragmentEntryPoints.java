package tw.com.dordalor.app.books_ebook_android;

import app.dispatch.ViewerCallback;

/**
 * Declares no members. It only gathers every fragment entry-point interface, plus ViewerCallback,
 * into one type. Because the class is abstract, any concrete subclass must implement all of their
 * methods, so adding an entry point here adds obligations to that subclass.
 */
public abstract class FragmentEntryPoints implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ViewerCallback, albatross.FragmentComponentEntryPoint,
        bittern.FragmentComponentEntryPoint, crane.FragmentComponentEntryPoint, dove.FragmentComponentEntryPoint,
        egret.FragmentComponentEntryPoint, falcon.FragmentComponentEntryPoint, gannet.FragmentComponentEntryPoint,
        heron.FragmentComponentEntryPoint, ibis.FragmentComponentEntryPoint, jay.FragmentComponentEntryPoint,
        kestrel.FragmentComponentEntryPoint, lark.FragmentComponentEntryPoint, magpie.FragmentComponentEntryPoint,
        nightingale.FragmentComponentEntryPoint, oriole.FragmentComponentEntryPoint, pelican.FragmentComponentEntryPoint,
        quail.FragmentComponentEntryPoint, raven.FragmentComponentEntryPoint, swift.FragmentComponentEntryPoint,
        tern.FragmentComponentEntryPoint, vireo.FragmentComponentEntryPoint, warbler.FragmentComponentEntryPoint,
        wren.FragmentComponentEntryPoint, finch.FragmentComponentEntryPoint, robin.FragmentComponentEntryPoint,
        sparrow.FragmentComponentEntryPoint, starling.FragmentComponentEntryPoint, thrush.FragmentComponentEntryPoint,
        owl.FragmentComponentEntryPoint, hawk.FragmentComponentEntryPoint, kite.FragmentComponentEntryPoint,
        plover.FragmentComponentEntryPoint, puffin.FragmentComponentEntryPoint, stork.FragmentComponentEntryPoint,
        curlew.FragmentComponentEntryPoint, app.fastlogin.ItemMapper, app.sso.account.SsoComponent,
        app.splash.SplashFragmentInjector {
}
