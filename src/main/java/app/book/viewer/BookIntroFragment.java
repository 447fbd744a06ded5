package app.book.viewer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import actionlog.ActionLogRepository;
import analytics.AnalyticsFacade;
import app.background.WorkerHolder;
import app.fragment.base.ViewModelStateDialogFragment;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.dravevo.ShareUrlBuilder;
import app.bridge.ComponentFactory;
import sso.ClientIdProvider;
import app.repository.BookRepository;
import contract.LinkProvider;
import app.dialog.TextDialogFragment;
import app.dispatch.BookInfoCallback;
import app.dispatch.LiveDataObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.NoOpCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.sso.SsoApi;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import app.util.AppUtils;
import app.util.BookLayout;

public class BookIntroFragment extends HiltBaseFragment {
    public static final String KEY_PAGE_TYPE;
    public static final String KEY_BOOK_INFO_VO;
    public static final String SHELF_READ_BOOK_CONFIRM_MESSAGE;
    public static final String SHELF_READ_BOOK_DIALOG_CANCEL;
    public static final String SHELF_UNREAD_BOOK_CONFIRM_MESSAGE;
    public TextView illustratorsText;
    public TextView mediaByText;
    public TextView translatorsText;
    public TextView publisherText;
    public TextView releaseDateText;
    public TextView activitiesInfoText;
    public Button productInfoButton;
    public Button buyAgainButton;
    public Button markUnreadButton;
    public Button markReadButton;
    public Button closeButton;
    public Button shareButton;
    public TextView lastReadTitleText;
    public LinearLayout audioInfoLayout;
    public BookRepository bookRepository;
    public BookInfoVO bookInfo;
    public LinkProvider linkProvider;
    public SsoApi ssoApi;
    public ActionLogRepository actionLogRepository;
    public ImageView bookImage;
    public TextView bookNameText;
    public TextView authorsText;
    public TextView contributorsText;
    public final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();
    public final View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            BookIntroFragment.this.getDialog().dismiss();
        }
    };
    public final View.OnClickListener productPageClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            BookIntroFragment bookIntroFragment = BookIntroFragment.this;
            LinkProvider linkProvider = bookIntroFragment.linkProvider;
            String clientId = ClientIdProvider.getClientId(bookIntroFragment.requireContext());
            BookInfoVO bookInfoVO = bookIntroFragment.bookInfo;
            String bookId = bookInfoVO.bookId;
            String releaseDate = bookInfoVO.version;
            intent.setData(((ShareUrlBuilder) linkProvider).buildDescriptionUri(clientId, bookId, releaseDate));
            bookIntroFragment.startActivity(intent);
        }
    };
    public final BuyAgainClickListener buyAgainClickListener = new BuyAgainClickListener(this);
    public final ReadClickListener readClickListener = new ReadClickListener(this);
    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Bundle bundle = new Bundle();
            BookIntroFragment bookIntroFragment = BookIntroFragment.this;
            bundle.putString("event_content", bookIntroFragment.bookInfo.bookId);
            AnalyticsFacade.logEvent(bookIntroFragment.getContext().getApplicationContext(), "viewer最後一頁操作_分享", bundle);
            LinkProvider linkProvider = bookIntroFragment.linkProvider;
            String productId = bookIntroFragment.bookInfo.bookId;
            String shareUrl = ((ShareUrlBuilder) linkProvider).buildDetailUri(productId).toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            intent.putExtra(Intent.EXTRA_TITLE, bookIntroFragment.bookInfo.title);
            intent.setType("text/plain");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            bookIntroFragment.startActivity(Intent.createChooser(intent, null));
        }
    };

    // Hooks into text dialogs attached to this fragment to observe their results.
    public final class FragmentCallbacks implements FragmentOnAttachListener {
        public final BookIntroFragment fragment = BookIntroFragment.this;

        @Override
        public final void onAttachFragment(FragmentManager manager, Fragment child) {
            if (child instanceof TextDialogFragment) {
                ViewModelStateDialogFragment dialog = (TextDialogFragment) child;
                LiveDataObserver observer = new LiveDataObserver(1, this);
                dialog.observeState(BookIntroFragment.this, observer);
            }
        }
    }

    public final class BuyAgainClickListener implements View.OnClickListener {
        public final BookIntroFragment fragment;

        public BuyAgainClickListener(BookIntroFragment bookIntroFragment) {
            this.fragment = bookIntroFragment;
        }

        @Override
        public final void onClick(View view) {
            BookIntroFragment bookIntroFragment = this.fragment;
            if (!AppUtils.isNetworkConnected(bookIntroFragment.requireContext())) {
                BookIntroFragment.showMessageDialog(bookIntroFragment, bookIntroFragment.getString(R.string.error_info_error_network_unavailable));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("event_content", bookIntroFragment.bookInfo.bookId);
            AnalyticsFacade.logEvent(bookIntroFragment.getContext().getApplicationContext(), "viewer最後一頁操作_下次再買", bundle);
            Fragment parent = bookIntroFragment.getParentFragment();
            if (parent instanceof EpubViewerFragment) {
                final EpubViewerFragment viewer = (EpubViewerFragment) parent;
                viewer.showLoadingDialog();
                BookRepository bookRepository = bookIntroFragment.bookRepository;
                String productId = bookIntroFragment.bookInfo.bookId;
                ((BookRepository2) bookRepository).searchBooks(productId).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                    @Override
                    public final void onComplete() {
                        String productId = BuyAgainClickListener.this.fragment.bookInfo.bookId;
                        viewer.dismissLoadingDialog();
                        BookIntroFragment bookIntroFragment = BuyAgainClickListener.this.fragment;
                        BookIntroFragment.showMessageDialog(bookIntroFragment, bookIntroFragment.getString(R.string.books_ebook_android_shelf_delete_complete));
                    }

                    @Override
                    public final void onError(Throwable error) {
                        String productId = BuyAgainClickListener.this.fragment.bookInfo.bookId;
                        Objects.toString(error);
                        viewer.dismissLoadingDialog();
                        boolean unknownHost = error.getCause() instanceof UnknownHostException;
                        BookIntroFragment bookIntroFragment = BuyAgainClickListener.this.fragment;
                        BookIntroFragment.showMessageDialog(bookIntroFragment,
                                unknownHost || error.getCause() instanceof SocketTimeoutException || error.getCause() instanceof ConnectException
                                ? bookIntroFragment.getString(R.string.error_info_error_network_unavailable)
                                : bookIntroFragment.getString(UserVO.fromProfile(bookIntroFragment.ssoApi.getSsoConfig()).hasEmail ? R.string.error_info_error_removing_from_shelf : R.string.unavailable_server_logged_out));
                    }

                    @Override
                    public final void onSubscribe(Disposable disposable2) {
                        Objects.toString(disposable2);
                    }
                });
            }
        }
    }

    public final class ReadClickListener implements View.OnClickListener {
        public final BookIntroFragment fragment;

        public ReadClickListener(BookIntroFragment bookIntroFragment) {
            this.fragment = bookIntroFragment;
        }

        @Override
        public final void onClick(View view) {
            BookIntroFragment bookIntroFragment = this.fragment;
            Fragment parent = bookIntroFragment.getParentFragment();
            if (parent instanceof EpubViewerFragment) {
                Bundle bundle = new Bundle();
                final EpubViewerFragment viewer = (EpubViewerFragment) parent;
                if (bookIntroFragment.bookInfo.expiryDate == null) {
                    viewer.showLoadingDialog();
                    bundle.putString("event_content", bookIntroFragment.bookInfo.bookId);
                    AnalyticsFacade.logEvent(bookIntroFragment.getContext().getApplicationContext(), "viewer最後一頁操作_已讀", bundle);
                    BookIntroFragment.syncReadStatus(bookIntroFragment, true);
                    BookRepository bookRepository = bookIntroFragment.bookRepository;
                    String bookId = bookIntroFragment.bookInfo.bookId;
                    ((BookRepository2) bookRepository).fetchBookDetail(bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                        @Override
                        public final void onComplete() {
                            String bookId = ReadClickListener.this.fragment.bookInfo.bookId;
                            viewer.dismissLoadingDialog();
                            BookIntroFragment bookIntroFragment = ReadClickListener.this.fragment;
                            WorkerHolder.stop(bookIntroFragment.requireContext());
                            BookInfoCallback bookInfoCallback = new BookInfoCallback(viewer);
                            viewer.pendingCallbacks.add(bookInfoCallback);
                            viewer.bookInfoRepository.openBook(viewer.requireContext(), viewer.bookId, bookInfoCallback);
                            bookIntroFragment.updateReadButtons(true);
                            BookIntroFragment.showMessageDialog(bookIntroFragment, bookIntroFragment.getString(R.string.shelf_read_book_complete_message));
                        }

                        @Override
                        public final void onError(Throwable error) {
                            String bookId = ReadClickListener.this.fragment.bookInfo.bookId;
                            Objects.toString(error);
                            viewer.dismissLoadingDialog();
                            BookIntroFragment.showMessageDialog(ReadClickListener.this.fragment, error.getMessage());
                        }

                        @Override
                        public final void onSubscribe(Disposable disposable2) {
                            Objects.toString(disposable2);
                        }
                    });
                } else {
                    TextDialogFragment newInstance = TextDialogFragment.newInstance(new TextDialogVO(true, bookIntroFragment.requireContext().getString(R.string.unread_book_message), new ActionVO(BookIntroFragment.SHELF_READ_BOOK_DIALOG_CANCEL, null, null, null), new ActionVO(BookIntroFragment.SHELF_UNREAD_BOOK_CONFIRM_MESSAGE, null, null, null), bookIntroFragment.requireContext().getString(R.string.shelf_read_unread_book), true));
                    newInstance.show(bookIntroFragment.getChildFragmentManager(), newInstance.getTag());
                }
            }
        }
    }

    static {
        String simpleName = BookIntroFragment.class.getSimpleName();
        KEY_PAGE_TYPE = ComponentFactory.concat(simpleName, ".KEY_PAGE_TYPE");
        KEY_BOOK_INFO_VO = ComponentFactory.concat(simpleName, ".KEY_BOOK_INFO_VO");
        SHELF_READ_BOOK_CONFIRM_MESSAGE = ComponentFactory.concat(simpleName, ".ACTION_CONFIRM_MESSAGE");
        SHELF_READ_BOOK_DIALOG_CANCEL = ComponentFactory.concat(simpleName, ".ACTION_DIALOG_CANCEL");
        SHELF_UNREAD_BOOK_CONFIRM_MESSAGE = ComponentFactory.concat(simpleName, ".ACTION_MAKE_BOOK_UNFINISHED");
    }

    public static void syncReadStatus(BookIntroFragment bookIntroFragment, boolean makeFinished) {
        NoOpCallback progressObserver = new NoOpCallback();
        ActionLogRepository actionLogRepository = bookIntroFragment.actionLogRepository;
        int typeCode = BookLayout.typeCode(bookIntroFragment.bookInfo.editionType);
        if (typeCode == 0) {
            throw null;
        }
        BookInfoVO bookInfoVO = bookIntroFragment.bookInfo;
        String bookId = bookInfoVO.bookId;
        long currentTimeMillis = System.currentTimeMillis();
        actionLogRepository.updateReadStatus(typeCode, bookId, bookInfoVO.version, makeFinished, true, currentTimeMillis).observeOn(AndroidSchedulers.mainThread()).subscribe(progressObserver);
    }

    public static void showMessageDialog(BookIntroFragment bookIntroFragment, String message) {
        ActionVO actionVO = new ActionVO(SHELF_READ_BOOK_CONFIRM_MESSAGE, null, null, null);
        TextDialogFragment newInstance = TextDialogFragment.newInstance(new TextDialogVO(true, message, null, actionVO, null, true));
        newInstance.show(bookIntroFragment.getParentFragmentManager(), newInstance.getTag());
    }

    public final void updateReadButtons(boolean isFinished) {
        if (isFinished) {
            this.bookInfo.expiryDate = Long.valueOf(System.currentTimeMillis());
            this.markReadButton.setVisibility(View.VISIBLE);
            this.markUnreadButton.setVisibility(View.GONE);
            return;
        }
        this.bookInfo.expiryDate = null;
        this.markReadButton.setVisibility(View.GONE);
        this.markUnreadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        getChildFragmentManager().addFragmentOnAttachListener(this.fragmentCallbacks);
        super.onCreate(bundle);
        if (bundle == null) {
            bundle = getArguments();
            if (bundle == null) {
                throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
            }
        }
        this.bookInfo = (BookInfoVO) bundle.getParcelable(KEY_BOOK_INFO_VO);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return layoutInflater.inflate(R.layout.book_info_introduction_layout, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof EpubViewerFragment) {
            ((EpubViewerFragment) parentFragment).hideSettingsPopup();
        }
        super.onDestroy();
        getChildFragmentManager().removeFragmentOnAttachListener(this.fragmentCallbacks);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ServiceLocator.getLanguageStore(getContext());
        this.ssoApi = ServiceLocator.getShelfStore(getContext());
        this.bookRepository = ServiceLocator.getFileStore(getContext());
        this.linkProvider = ServiceLocator.getRegionStore(requireContext());
        if (bundle == null) {
            bundle = getArguments();
            if (bundle == null) {
                throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
            }
        }
        this.bookImage = (ImageView) view.findViewById(R.id.book_image_imageview);
        this.closeButton = (Button) view.findViewById(R.id.close_button);
        this.bookNameText = (TextView) view.findViewById(R.id.book_name_textview);
        this.authorsText = (TextView) view.findViewById(R.id.authors_textview);
        this.contributorsText = (TextView) view.findViewById(R.id.contributors_textview);
        this.illustratorsText = (TextView) view.findViewById(R.id.illustrated_by_textview);
        TextView infoLabel = (TextView) view.findViewById(R.id.info_label);
        this.mediaByText = (TextView) view.findViewById(R.id.media_by_textview);
        this.translatorsText = (TextView) view.findViewById(R.id.translators_textview);
        this.publisherText = (TextView) view.findViewById(R.id.publisher_textview);
        this.releaseDateText = (TextView) view.findViewById(R.id.ebook_release_date_textview);
        this.activitiesInfoText = (TextView) view.findViewById(R.id.activities_info_textview);
        this.productInfoButton = (Button) view.findViewById(R.id.product_info_button);
        this.buyAgainButton = (Button) view.findViewById(R.id.buy_again_button);
        this.markUnreadButton = (Button) view.findViewById(R.id.mark_unread_button);
        this.markReadButton = (Button) view.findViewById(R.id.mark_read_button);
        this.shareButton = (Button) view.findViewById(R.id.share_button);
        this.lastReadTitleText = (TextView) view.findViewById(R.id.last_read_title_textview);
        this.audioInfoLayout = (LinearLayout) view.findViewById(R.id.audio_info_layout);
        this.bookNameText.setText(this.bookInfo.title);
        this.authorsText.setText(this.bookInfo.coverUrl);
        this.contributorsText.setText(this.bookInfo.isbn);
        this.illustratorsText.setText(this.bookInfo.publishDate);
        this.mediaByText.setText(this.bookInfo.sizeLabel);
        this.translatorsText.setText(this.bookInfo.deviceLabel);
        this.publisherText.setText(this.bookInfo.publisher);
        this.releaseDateText.setText(this.bookInfo.version);
        this.activitiesInfoText.setText(this.bookInfo.language);
        if (this.bookInfo.isBook) {
            this.audioInfoLayout.setVisibility(View.VISIBLE);
        } else {
            this.audioInfoLayout.setVisibility(View.GONE);
        }
        if (this.bookInfo.description != null) {
            com.bumptech.glide.Glide.with(this.bookImage.getContext()).load(this.bookInfo.description).into(this.bookImage);
        }
        this.closeButton.setOnClickListener(this.closeClickListener);
        this.shareButton.setOnClickListener(this.productPageClickListener);
        this.productInfoButton.setOnClickListener(this.shareClickListener);
        this.buyAgainButton.setOnClickListener(this.buyAgainClickListener);
        this.markUnreadButton.setOnClickListener(this.readClickListener);
        this.markReadButton.setOnClickListener(this.readClickListener);
        int pageType = bundle.getInt(KEY_PAGE_TYPE);
        if (pageType != 0) {
            if (pageType != 1) {
                if (pageType != 2) {
                    return;
                }
                updateReadButtons(this.bookInfo.expiryDate != null);
                this.lastReadTitleText.setText(getText(R.string.reading_book));
                this.productInfoButton.setVisibility(View.VISIBLE);
                this.buyAgainButton.setVisibility(View.GONE);
                this.shareButton.setVisibility(View.GONE);
                return;
            }
            this.productInfoButton.setVisibility(View.GONE);
            this.buyAgainButton.setVisibility(View.GONE);
            this.markUnreadButton.setVisibility(View.GONE);
            this.markReadButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.VISIBLE);
            return;
        }
        BookLayout bookLayout = this.bookInfo.editionType;
        BookLayout bookLayout2 = BookLayout.AUDIO;
        if (bookLayout == bookLayout2) {
            this.lastReadTitleText.setText(getText(R.string.played_video));
        } else if (bookLayout == BookLayout.VIDEO) {
            this.lastReadTitleText.setText(getText(R.string.watched_video));
        } else {
            this.lastReadTitleText.setText(getText(R.string.read_book));
        }
        this.productInfoButton.setVisibility(View.VISIBLE);
        this.buyAgainButton.setVisibility(View.VISIBLE);
        this.markUnreadButton.setVisibility(View.GONE);
        this.markReadButton.setVisibility(View.GONE);
        this.shareButton.setVisibility(View.GONE);
    }
}
