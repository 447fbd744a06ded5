/*
 * Contract through which viewer code reaches the screen hosting it. It has methods to query the
 * display (size, orientation, fullscreen and dark mode, current URL, a float matrix) and to drive
 * its UI (bars, loading, menus, dialogs, notifications, progress). Others play audio and video,
 * set night mode, swipe and highlights, and reload content. The three default methods are built
 * only from other members of this interface plus ServiceLocator, so an implementation needs to
 * supply only the abstract ones.
 */
package app.dispatch;

import android.app.Application;
import android.graphics.Point;

import java.util.List;

import app.book.model.PageSetting;
import app.book.model.SpineSegment;
import app.book.model.TocEntry;
import viewer.ReaderSettingsViewModel;

public abstract interface ActivityBridge {

   public abstract Point getScreenSize();

   public abstract void setOption(IdleTask task);

   public abstract void hideBars();

   public abstract void showNotification(int type, String message, int duration);

   public abstract void setAutoPlay(boolean enable);

   public abstract void dismissDialog();

   /**
    * Also reached through onSettingApplied, which hands its reformat flag over unchanged, so an
    * implementation cannot tell the two callers apart.
    */
   public abstract void setSwipeEnabled(boolean enable);

   public abstract int getOrientation();

   public abstract void setKeepScreenOn(boolean on);

   public abstract String getCurrentUrl();

   public abstract void setBookmarked(boolean bookmarked);

   public abstract ReaderSettingsViewModel getReader();

   /**
    * onFinish passes whatever this returns straight to ServiceLocator.getReviewPromptManager, so
    * it must already be usable by the time the last page is reached.
    */
   public abstract Application getApplication2();

   public abstract void setLoading(boolean loading);

   public abstract void setProgress2(int progress);

   public abstract void setPageIndex(int index);

   public abstract void setAudio(boolean enable);

   public abstract void hideLoading();

   public abstract void openMenu();

   public abstract void showMessage(String message);

   public abstract void openLink(String url);

   public abstract void setHighlights(List<TocEntry> list);

   public abstract void setText(String text);

   public abstract void reloadContent();

   public abstract boolean hasPermission();

   /** The page script's next-type direction tip (PageSwitchRunnable): setPageIndex under the name it is called by. */
   public default void setFontSize(int size) {
      // The value passes through with no conversion: setFontSize(3) ends as setPageIndex(3).
      setPageIndex(size);
   }

   public abstract void resetState();

   public abstract boolean isFullscreen();

   public abstract void setUrl(String url);

   public abstract void putList(String key, List<SpineSegment> value);

   public abstract androidx.fragment.app.FragmentActivity getActivity();

   public abstract void playAudio(String url);

   public abstract void setNightMode(boolean enable);

   public abstract void refresh();

   public abstract boolean isSupported();

   public abstract void notifyChanged();

   public abstract void copyText(String text);

   public abstract void setCache(boolean cache);

   public abstract void replaceText(String text, String replacement);

   public abstract void playVideo(String url);

   public abstract void showEditColorPopup(String noteId, String color);

   /**
    * Separate from the single-argument setProgress2: this overload takes a current/total pair plus
    * an animate flag.
    */
   public abstract void setProgress(int current, int total, boolean animate);

   public abstract void showLoadFailure();

   public abstract void setSwipe(boolean enable);

   public abstract void setCredentials(String username, String password);

   public abstract float[] getMatrix();

   public abstract void setItems(List list);

   public abstract void closeMenu();

   public abstract void confirmOpenLink(String url);

   public abstract boolean isDarkMode();

   public abstract void hideDirectionHint();

   public abstract void applyLayoutOption(PageSetting option);

   public abstract void reload();

   public abstract boolean isPlaying();

   public abstract void requestDirectionHint(int direction);

   public abstract void showSearch(String query);

   public abstract void notifyTextSelected(String text);

   /**
    * What the layout settings call once a setting reached the viewer: setSwipeEnabled's debounced
    * request, with true where the pages must be laid out again (font, line spacing).
    */
   public default void onSettingApplied(boolean reformat) {
      setSwipeEnabled(reformat);
   }

   /** The book's last page was reached: reports the "finish_reading" event for the review prompt. */
   public default void onFinish() {
      // The manager is looked up and reportEvent(1) runs on every call, so nothing on this side
      // stops a second report when onFinish runs again.
      app.dravevo.ServiceLocator.getReviewPromptManager(getApplication2()).reportEvent(1);
   }

}
