/*
 * Turns an inflated layout into its data-binding object. A layout resource id is first mapped to a
 * small code through INTERNAL_LAYOUT_ID_LOOKUP. That code selects a switch case, which checks the
 * root view's plain tag string before building the binding class for that layout. Most cases call
 * a two-argument constructor; four build the binding inline by mapping child views, storing the
 * binding on the root and requesting a first rebind. getLayoutId goes the other way, from a tag
 * string to a resource id, through InnerLayoutIdLookup. Both tables are filled once in static
 * initializers, and the methods shown only read them.
 */
package tw.com.dordalor.app.books_ebook_android;

import app.databinding.ButtonGroupBinding;
import app.databinding.ButtonGroupBinding2;
import app.databinding.ButtonGroupFrameBinding;
import app.databinding.ButtonItemBindingImpl;
import app.databinding.ButtonPanelBindingImpl;
import app.databinding.AppBarBindingImpl;
import app.databinding.ButtonCardBinding;
import app.databinding.CardFrameBinding;
import app.databinding.CardImageBinding;
import app.databinding.CardInfoBinding;
import app.databinding.CardLayoutBindingImpl;
import app.databinding.CardTextBinding;
import app.databinding.CardTitleBinding;
import app.databinding.ChoiceGroupAltBindingImpl;
import app.databinding.ChoiceGroupBindingImpl;
import app.databinding.ConstraintRootBinding;
import app.databinding.ControlPanelBinding2;
import app.databinding.ControlPanelBindingImpl;
import app.databinding.DrawerContentBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.FrameButtonsBinding;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.LinearListBinding;
import app.databinding.PlaybackOptionsBinding;
import app.databinding.PlayerBinding2;
import app.databinding.PlayerContentBinding;
import app.databinding.RadioOptionsBinding;
import app.databinding.ReaderDrawerBinding;
import app.databinding.ReaderTabsBindingImpl;
import app.databinding.ReaderWebBinding;
import app.databinding.ReadingOptionsBinding;
import app.databinding.RecyclerListContentBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchPanelBindingImpl;
import app.databinding.SettingsPageBinding;
import app.databinding.SettingsPanelBinding;
import app.databinding.SingleImageBinding;
import app.databinding.SliderBindingImpl;
import app.databinding.SliderPanelBindingImpl;
import app.databinding.StatisticsBinding;
import app.databinding.SwitchItemBindingImpl;
import app.databinding.SwitchPanelBindingImpl;
import app.databinding.TabbedContentBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TabPagerBinding3;
import app.databinding.TabPagerContentBinding;
import app.databinding.TextCardBinding;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.ThemeSelectorBindingImpl;
import app.databinding.ThemeSettingsBindingImpl;
import app.databinding.TripleViewBindingImpl;
import app.databinding.TtsControlBindingImpl;
import app.databinding.TwoTextContentBinding;
import app.databinding.ViewerControlsBindingImpl;
import app.databinding.ScrollTextBinding;
import app.databinding.WebViewPanelImplBinding;
import app.databinding.BookIntroductionContentBinding;
import app.databinding.AppBarListImplBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every overridden method is final, so subclasses cannot change how layouts are matched to
 * bindings. The class holds no instance state; all lookups go through the two static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run densely from 1 to 57, one per layout handled here, and each is both a lookup value
   * and a switch label. They start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * 0 is left free to mean that a layout id is not handled by this mapper. Any new code must stay
   * unique and nonzero, and it needs both a put in the static block and a matching case, or the
   * layout resolves to nothing or to the wrong case.
   */
  private static final int LAYOUT_ACTIVITYBIOMETRIC = 1;

  private static final int LAYOUT_ACTIVITYEPUB3VIEWER = 2;

  private static final int LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERAUDIO = 3;

  private static final int LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERVIDEO = 4;

  private static final int LAYOUT_FRAGMENTEPUB3CONTENTSEARCH = 5;

  private static final int LAYOUT_FRAGMENTEPUB3CONTROLLER = 6;

  private static final int LAYOUT_FRAGMENTEPUB3WEBVIEW = 7;

  private static final int LAYOUT_FRAGMENTEPUBAUDIOPLAYER = 8;

  private static final int LAYOUT_FRAGMENTEPUBBOOKINFO = 9;

  private static final int LAYOUT_FRAGMENTEPUBBOOKSUMMARY = 10;

  private static final int LAYOUT_FRAGMENTEPUBBOOKMARKACTIONS = 11;

  private static final int LAYOUT_FRAGMENTEPUBFIXEDLAYOUTSETTINGS = 12;

  private static final int LAYOUT_FRAGMENTEPUBHIGHLIGHTACTIONS = 13;

  private static final int LAYOUT_FRAGMENTEPUBIMAGE = 14;

  private static final int LAYOUT_FRAGMENTEPUBLASTPAGEPROMT = 15;

  private static final int LAYOUT_FRAGMENTEPUBPAGEDIRECTIONTIPS = 16;

  private static final int LAYOUT_FRAGMENTEPUBREFLOWABLELAYOUTSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTEPUBREFLOWABLEREADMODESETTINGS = 18;

  private static final int LAYOUT_FRAGMENTEPUBREFLOWABLESETTINGS = 19;

  private static final int LAYOUT_FRAGMENTEPUBSPLASH = 20;

  private static final int LAYOUT_FRAGMENTEPUBTOOLBAR = 21;

  private static final int LAYOUT_FRAGMENTEPUBTOPICLIST = 22;

  private static final int LAYOUT_FRAGMENTEPUBTTSCONTROLLER = 23;

  private static final int LAYOUT_FRAGMENTEPUBVIDEOPLAYER = 24;

  private static final int LAYOUT_FRAGMENTFASTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTNOTELIST = 26;

  private static final int LAYOUT_FRAGMENTNOTELISTTOOLBAR = 27;

  private static final int LAYOUT_FRAGMENTNOTELISTTOOLBARVIEWER = 28;

  private static final int LAYOUT_FRAGMENTREADINGRECORD = 29;

  private static final int LAYOUT_FRAGMENTREADINGRECORDWEBVIEW = 30;

  private static final int LAYOUT_FRAGMENTSSOACCOUNTINFO = 31;

  private static final int LAYOUT_FRAGMENTSSOLOGIN = 32;

  private static final int LAYOUT_FRAGMENTVOLUMEKEYPAGESETTINGS = 33;

  private static final int LAYOUT_ITEMCAROUSELSHOWCASE = 34;

  private static final int LAYOUT_ITEMEPUB3CONTROLLERTHUMBNAIL = 35;

  private static final int LAYOUT_ITEMEPUBSEARCHRECORD = 36;

  private static final int LAYOUT_ITEMEPUBSEARCHRESULT = 37;

  private static final int LAYOUT_ITEMEPUBTOPIC = 38;

  private static final int LAYOUT_ITEMNOTE = 39;

  private static final int LAYOUT_ITEMVOLUMEKEYPAGESETTINGS = 40;

  private static final int LAYOUT_ITEMVOLUMEKEYPAGESETTINGSFOOTER = 41;

  private static final int LAYOUT_ITEMVOLUMEKEYPAGESETTINGSHEADER = 42;

  private static final int LAYOUT_VIEWERCONTENTSEARCH = 43;

  private static final int LAYOUT_VIEWEREPUBFOOTERBAR = 44;

  private static final int LAYOUT_VIEWERFIXEDFOOTERBAR = 45;

  private static final int LAYOUT_VIEWERFRAGMENT = 46;

  private static final int LAYOUT_VIEWERFRAGMENTBOOKINTRO = 47;

  private static final int LAYOUT_VIEWERFRAGMENTBOOKINTROHOST = 48;

  private static final int LAYOUT_VIEWERLAYOUTPAGEDIRECTIONTIP = 49;

  private static final int LAYOUT_VIEWERPOPUPBOOKMARK = 50;

  private static final int LAYOUT_VIEWERPOPUPHIGHLIGHT = 51;

  private static final int LAYOUT_VIEWERPOPUPPADSETTINGMENU = 52;

  private static final int LAYOUT_VIEWERPOPUPTTSSETTING = 53;

  private static final int LAYOUT_VIEWERSETTINGFIXEDLAYOUT = 54;

  private static final int LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTHOST = 55;

  private static final int LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTLAYOUT = 56;

  private static final int LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTREADINGMODE = 57;

  /**
   * Keys are R.layout resource ids and values are the codes above. getDataBinder reads it first,
   * and any id that is absent yields 0, which sends the method straight to its null return.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // The static initializer runs once when the class is first loaded, so the table is complete
    // before any getDataBinder call can read it. The order of the puts does not matter, because
    // SparseIntArray keeps its keys sorted for binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_biometric, LAYOUT_ACTIVITYBIOMETRIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epub_3_viewer, LAYOUT_ACTIVITYEPUB3VIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_player_control_view_epub_viewer_audio, LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.block_player_control_view_epub_viewer_video, LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_3_content_search, LAYOUT_FRAGMENTEPUB3CONTENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_3_controller, LAYOUT_FRAGMENTEPUB3CONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_3_web_view, LAYOUT_FRAGMENTEPUB3WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_audio_player, LAYOUT_FRAGMENTEPUBAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_book_info, LAYOUT_FRAGMENTEPUBBOOKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_book_summary, LAYOUT_FRAGMENTEPUBBOOKSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_bookmark_actions, LAYOUT_FRAGMENTEPUBBOOKMARKACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_fixed_layout_settings, LAYOUT_FRAGMENTEPUBFIXEDLAYOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_highlight_actions, LAYOUT_FRAGMENTEPUBHIGHLIGHTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_image, LAYOUT_FRAGMENTEPUBIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_last_page_promt, LAYOUT_FRAGMENTEPUBLASTPAGEPROMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_page_direction_tips, LAYOUT_FRAGMENTEPUBPAGEDIRECTIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_reflow_able_layout_settings, LAYOUT_FRAGMENTEPUBREFLOWABLELAYOUTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_reflow_able_read_mode_settings, LAYOUT_FRAGMENTEPUBREFLOWABLEREADMODESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_reflow_able_settings, LAYOUT_FRAGMENTEPUBREFLOWABLESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_splash, LAYOUT_FRAGMENTEPUBSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_toolbar, LAYOUT_FRAGMENTEPUBTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_topic_list, LAYOUT_FRAGMENTEPUBTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_tts_controller, LAYOUT_FRAGMENTEPUBTTSCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epub_video_player, LAYOUT_FRAGMENTEPUBVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fast_login, LAYOUT_FRAGMENTFASTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_list, LAYOUT_FRAGMENTNOTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_list_toolbar, LAYOUT_FRAGMENTNOTELISTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_list_toolbar_viewer, LAYOUT_FRAGMENTNOTELISTTOOLBARVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_record, LAYOUT_FRAGMENTREADINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reading_record_webview, LAYOUT_FRAGMENTREADINGRECORDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_account_info, LAYOUT_FRAGMENTSSOACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sso_login, LAYOUT_FRAGMENTSSOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volume_key_page_settings, LAYOUT_FRAGMENTVOLUMEKEYPAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_carousel_showcase, LAYOUT_ITEMCAROUSELSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epub_3_controller_thumbnail, LAYOUT_ITEMEPUB3CONTROLLERTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_title_base, LAYOUT_ITEMEPUB3CONTROLLERTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epub_search_record, LAYOUT_ITEMEPUBSEARCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epub_search_result, LAYOUT_ITEMEPUBSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_epub_topic, LAYOUT_ITEMEPUBTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_note, LAYOUT_ITEMNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_volume_key_page_settings, LAYOUT_ITEMVOLUMEKEYPAGESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_volume_key_page_settings_footer, LAYOUT_ITEMVOLUMEKEYPAGESETTINGSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_volume_key_page_settings_header, LAYOUT_ITEMVOLUMEKEYPAGESETTINGSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_content_search, LAYOUT_VIEWERCONTENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_epub_footer_bar, LAYOUT_VIEWEREPUBFOOTERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_fixed_footer_bar, LAYOUT_VIEWERFIXEDFOOTERBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_fragment, LAYOUT_VIEWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_fragment_book_intro, LAYOUT_VIEWERFRAGMENTBOOKINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_introduction, LAYOUT_VIEWERFRAGMENTBOOKINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_fragment_book_intro_host, LAYOUT_VIEWERFRAGMENTBOOKINTROHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_layout_page_direction_tip, LAYOUT_VIEWERLAYOUTPAGEDIRECTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_popup_bookmark, LAYOUT_VIEWERPOPUPBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_popup_highlight, LAYOUT_VIEWERPOPUPHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_popup_pad_settingmenu, LAYOUT_VIEWERPOPUPPADSETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_popup_tts_setting, LAYOUT_VIEWERPOPUPTTSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_setting_fixed_layout, LAYOUT_VIEWERSETTINGFIXEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_setting_reflowable_layout_host, LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_setting_reflowable_layout_layout, LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewer_setting_reflowable_layout_reading_mode, LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTREADINGMODE);
  }

  /**
   * Builds the binding for a single root view. The path is: resource id, then code, then tag
   * check, then constructor. Worked example: R.layout.item_note looks up code 39, which reaches
   * the LAYOUT_ITEMNOTE case. There the tag "layout/item_note_0" returns a new CardInfoBinding,
   * and any other tag throws IllegalArgumentException.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put into the table comes back as 0 rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Codes start at 1, so this test separates layouts this mapper knows from every other id. For
    // an unknown id the whole switch is skipped and null is returned.
    if(localizedLayoutId > 0) {
      // The root view's plain tag carries the layout marker string that each case compares
      // against. It is read once here and reused by every case.
      final Object tag = view.getTag();
      // A missing tag fails with RuntimeException before any case runs. Even a known layout cannot
      // be bound from a view that lost its tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 57 codes has its own case, and each case either returns a binding or throws.
      // Once the lookup gives a nonzero code and the tag is present, execution never falls through
      // to the null return below.
      switch(localizedLayoutId) {
        // The tag must match the literal exactly, including the resource folder prefix "layout/"
        // and the "_0" suffix. Because equals is called on the literal, a tag of another type
        // simply fails the test and reaches the throw instead of causing a ClassCastException.
        case  LAYOUT_ACTIVITYBIOMETRIC: {
          if ("layout/activity_biometric_0".equals(tag)) {
            return new TextOnlyBindingImpl(component, view);
          }
          // The message names the expected layout and shows the tag that was actually found, built
          // by string concatenation from the tag's toString.
          throw new IllegalArgumentException("The tag for activity_biometric is invalid. Received: " + tag);
        }
        // The binding class chosen for each layout is fixed in this switch and has no naming link
        // to the layout. For example, activity_epub_3_viewer builds DrawerContentBindingImpl. Find
        // a layout's class by reading its case, not by guessing from names.
        case  LAYOUT_ACTIVITYEPUB3VIEWER: {
          if ("layout/activity_epub_3_viewer_0".equals(tag)) {
            return new DrawerContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epub_3_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERAUDIO: {
          if ("layout/block_player_control_view_epub_viewer_audio_0".equals(tag)) {
            return new CardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for block_player_control_view_epub_viewer_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_BLOCKPLAYERCONTROLVIEWEPUBVIEWERVIDEO: {
          if ("layout/block_player_control_view_epub_viewer_video_0".equals(tag)) {
            return new ControlPanelBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for block_player_control_view_epub_viewer_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUB3CONTENTSEARCH: {
          if ("layout/fragment_epub_3_content_search_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_3_content_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUB3CONTROLLER: {
          if ("layout/fragment_epub_3_controller_0".equals(tag)) {
            return new LinearListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_3_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUB3WEBVIEW: {
          if ("layout/fragment_epub_3_web_view_0".equals(tag)) {
            return new WebViewPanelImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_3_web_view is invalid. Received: " + tag);
        }
        // Example of the same lookup: fragment_epub_audio_player maps to code 8, and its tag
        // "layout/fragment_epub_audio_player_0" yields PlayerBinding2.
        case  LAYOUT_FRAGMENTEPUBAUDIOPLAYER: {
          if ("layout/fragment_epub_audio_player_0".equals(tag)) {
            return new PlayerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBBOOKINFO: {
          if ("layout/fragment_epub_book_info_0".equals(tag)) {
            return new TabPagerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_book_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBBOOKSUMMARY: {
          if ("layout/fragment_epub_book_summary_0".equals(tag)) {
            return new ButtonGroupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_book_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBBOOKMARKACTIONS: {
          if ("layout/fragment_epub_bookmark_actions_0".equals(tag)) {
            return new ButtonGroupFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_bookmark_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBFIXEDLAYOUTSETTINGS: {
          if ("layout/fragment_epub_fixed_layout_settings_0".equals(tag)) {
            return new SettingsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_fixed_layout_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBHIGHLIGHTACTIONS: {
          if ("layout/fragment_epub_highlight_actions_0".equals(tag)) {
            return new FrameButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_highlight_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBIMAGE: {
          if ("layout/fragment_epub_image_0".equals(tag)) {
            return new ButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBLASTPAGEPROMT: {
          if ("layout/fragment_epub_last_page_promt_0".equals(tag)) {
            return new AppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_last_page_promt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBPAGEDIRECTIONTIPS: {
          if ("layout/fragment_epub_page_direction_tips_0".equals(tag)) {
            return new TripleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_page_direction_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBREFLOWABLELAYOUTSETTINGS: {
          if ("layout/fragment_epub_reflow_able_layout_settings_0".equals(tag)) {
            return new ButtonPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_reflow_able_layout_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBREFLOWABLEREADMODESETTINGS: {
          if ("layout/fragment_epub_reflow_able_read_mode_settings_0".equals(tag)) {
            return new ThemeSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_reflow_able_read_mode_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBREFLOWABLESETTINGS: {
          if ("layout/fragment_epub_reflow_able_settings_0".equals(tag)) {
            return new ReaderTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_reflow_able_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBSPLASH: {
          if ("layout/fragment_epub_splash_0".equals(tag)) {
            return new SingleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBTOOLBAR: {
          if ("layout/fragment_epub_toolbar_0".equals(tag)) {
            return new ButtonGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_toolbar is invalid. Received: " + tag);
        }
        // This case and three others (video player, fast login, controller thumbnail) build the
        // binding inline instead of calling a two-argument constructor. The views passed to the
        // constructor come from this method, so the slot indices used here must match the view
        // order that mapBindings produces for the layout.
        case  LAYOUT_FRAGMENTEPUBTOPICLIST: {
          if ("layout/fragment_epub_topic_list_0".equals(tag)) {
            // bind the views, tag the root with its binding and schedule the first rebind
            RecyclerView recyclerView = (RecyclerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            // The constructor receives the component, the root view and the mapped RecyclerView,
            // and the binding exposes that view as its recyclerView field.
            RecyclerListContentBinding binding = new RecyclerListContentBinding(component, view, recyclerView);
            // dirtyFlags is first set to -1L, every bit of the long, while the binding is wired
            // up. It is then replaced by 1L inside a block synchronized on the binding, before
            // binding.requestRebind() is called.
            binding.dirtyFlags = -1L;
            // Clears the plain tag on the view held in slot 0, so that it no longer carries a
            // string tag after the binding is built.
            binding.recyclerView.setTag(null);
            // The binding is stored on the root as a keyed tag under R.id.dataBinding. This is separate
            // from the plain tag read at the top of this method.
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            // ViewDataBinding.requestRebind schedules the binding's expressions to be evaluated
            // later instead of running them inside this call. The binding is therefore returned
            // before its views show bound values.
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_epub_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBTTSCONTROLLER: {
          if ("layout/fragment_epub_tts_controller_0".equals(tag)) {
            return new SettingsPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epub_tts_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPUBVIDEOPLAYER: {
          if ("layout/fragment_epub_video_player_0".equals(tag)) {
            // bind the views, tag the root with its binding and schedule the first rebind
            PlayerView playerView = (PlayerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            PlayerContentBinding binding = new PlayerContentBinding(component, view, playerView);
            binding.dirtyFlags = -1L;
            // Clears the plain tag on the mapped PlayerView, matching the step in the topic-list
            // case.
            binding.playerView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_epub_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFASTLOGIN: {
          if ("layout/fragment_fast_login_0".equals(tag)) {
            // bind the views, tag the root with its binding and schedule the first rebind
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 10, null, SwitchPanelBindingImpl.VIEW_INDEX_MAP);
            // Slot 0 holds the ConstraintLayout, slots 4 and 7 the two SwitchMaterial views, and
            // slots 1, 3, 6 and 9 text views. Slots 2, 5 and 8 are read as plain View. Each cast
            // throws ClassCastException if the layout puts a different view type in that slot.
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            SwitchMaterial firstSwitch = (SwitchMaterial) boundViews[4];
            SwitchMaterial secondSwitch = (SwitchMaterial) boundViews[7];
            AppCompatTextView lastText = (AppCompatTextView) boundViews[9];
            AppCompatTextView firstSwitchText = (AppCompatTextView) boundViews[3];
            AppCompatTextView secondSwitchText = (AppCompatTextView) boundViews[6];
            AppCompatTextView titleText = (AppCompatTextView) boundViews[1];
            View firstDivider = (View) boundViews[5];
            View secondDivider = (View) boundViews[8];
            View topDivider = (View) boundViews[2];
            // The constructor receives the root view plus slots 0, 4 and 7 in that order: layout,
            // first switch, second switch.
            SwitchPanelBindingImpl binding = new SwitchPanelBindingImpl(component, view, rootLayout, firstSwitch, secondSwitch);
            binding.dirtyFlags = -1L;
            // Clears the plain tag on the slot 0 ConstraintLayout, which the binding exposes as
            // rootLayout.
            binding.rootLayout.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_fast_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTELIST: {
          if ("layout/fragment_note_list_0".equals(tag)) {
            return new TabbedContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTELISTTOOLBAR: {
          // Two resource folders share this layout id, and the tag tells them apart. A view
          // inflated from the layout-w600dp folder carries
          // "layout-w600dp/fragment_note_list_toolbar_0" and gets ChoiceGroupAltBindingImpl. The
          // default folder's tag "layout/fragment_note_list_toolbar_0" gets
          // ChoiceGroupBindingImpl. Any other tag throws.
          if ("layout-w600dp/fragment_note_list_toolbar_0".equals(tag)) {
            return new ChoiceGroupAltBindingImpl(component, view);
          }
          if ("layout/fragment_note_list_toolbar_0".equals(tag)) {
            return new ChoiceGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_list_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTELISTTOOLBARVIEWER: {
          if ("layout/fragment_note_list_toolbar_viewer_0".equals(tag)) {
            return new ThemeSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_note_list_toolbar_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGRECORD: {
          if ("layout/fragment_reading_record_0".equals(tag)) {
            return new StatisticsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADINGRECORDWEBVIEW: {
          if ("layout/fragment_reading_record_webview_0".equals(tag)) {
            return new ReaderWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reading_record_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSSOACCOUNTINFO: {
          if ("layout/fragment_sso_account_info_0".equals(tag)) {
            return new ScrollTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSSOLOGIN: {
          if ("layout/fragment_sso_login_0".equals(tag)) {
            return new ConstraintRootBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sso_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOLUMEKEYPAGESETTINGS: {
          if ("layout/fragment_volume_key_page_settings_0".equals(tag)) {
            return new AppBarListImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volume_key_page_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELSHOWCASE: {
          if ("layout/item_carousel_showcase_0".equals(tag)) {
            return new CardImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPUB3CONTROLLERTHUMBNAIL: {
          if ("layout/item_epub_3_controller_thumbnail_0".equals(tag)) {
            // bind the views, tag the root with its binding and schedule the first rebind
            Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null, CardTitleBinding.sViewsWithIds);
            ImageView imageView = (ImageView) boundViews[1];
            MaterialCardView cardView = (MaterialCardView) boundViews[0];
            TextView textView = (TextView) boundViews[2];
            // Constructor arguments follow the order image, card, text. That is slots 1, 0, 2, not
            // the slot order, so the right index must go to each parameter.
            CardTitleBinding binding = new CardTitleBinding(component, view, imageView, cardView, textView);
            // This binding class names its flag field mDirtyFlags. It gets the same -1L, then
            // 1L-under-lock sequence as the dirtyFlags field in the other inline cases.
            binding.mDirtyFlags = -1L;
            // Clears the plain tag on the slot 0 card view.
            binding.cardView.setTag(null);
            view.setTag(R.id.dataBinding, binding);
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_epub_3_controller_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPUBSEARCHRECORD: {
          if ("layout/item_epub_search_record_0".equals(tag)) {
            return new ButtonCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epub_search_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPUBSEARCHRESULT: {
          if ("layout/item_epub_search_result_0".equals(tag)) {
            return new TextCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epub_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPUBTOPIC: {
          if ("layout/item_epub_topic_0".equals(tag)) {
            return new CardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epub_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTE: {
          if ("layout/item_note_0".equals(tag)) {
            return new CardInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOLUMEKEYPAGESETTINGS: {
          if ("layout/item_volume_key_page_settings_0".equals(tag)) {
            return new SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_volume_key_page_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOLUMEKEYPAGESETTINGSFOOTER: {
          if ("layout/item_volume_key_page_settings_footer_0".equals(tag)) {
            return new LinearLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_volume_key_page_settings_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOLUMEKEYPAGESETTINGSHEADER: {
          if ("layout/item_volume_key_page_settings_header_0".equals(tag)) {
            return new EmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_volume_key_page_settings_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERCONTENTSEARCH: {
          if ("layout/viewer_content_search_0".equals(tag)) {
            return new SearchPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_content_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEREPUBFOOTERBAR: {
          if ("layout/viewer_epub_footer_bar_0".equals(tag)) {
            return new TtsControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_epub_footer_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERFIXEDFOOTERBAR: {
          if ("layout/viewer_fixed_footer_bar_0".equals(tag)) {
            return new SliderPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_fixed_footer_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERFRAGMENT: {
          if ("layout/viewer_fragment_0".equals(tag)) {
            return new ReaderDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERFRAGMENTBOOKINTRO: {
          if ("layout/viewer_fragment_book_intro_0".equals(tag)) {
            return new BookIntroductionContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_fragment_book_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERFRAGMENTBOOKINTROHOST: {
          if ("layout/viewer_fragment_book_intro_host_0".equals(tag)) {
            return new TabPagerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_fragment_book_intro_host is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERLAYOUTPAGEDIRECTIONTIP: {
          if ("layout/viewer_layout_page_direction_tip_0".equals(tag)) {
            return new TwoTextContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_layout_page_direction_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERPOPUPBOOKMARK: {
          if ("layout/viewer_popup_bookmark_0".equals(tag)) {
            return new RadioOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_popup_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERPOPUPHIGHLIGHT: {
          if ("layout/viewer_popup_highlight_0".equals(tag)) {
            return new PlaybackOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_popup_highlight is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERPOPUPPADSETTINGMENU: {
          if ("layout/viewer_popup_pad_settingmenu_0".equals(tag)) {
            return new CardFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_popup_pad_settingmenu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERPOPUPTTSSETTING: {
          if ("layout/viewer_popup_tts_setting_0".equals(tag)) {
            return new ViewerControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_popup_tts_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERSETTINGFIXEDLAYOUT: {
          if ("layout/viewer_setting_fixed_layout_0".equals(tag)) {
            return new SliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_setting_fixed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTHOST: {
          if ("layout/viewer_setting_reflowable_layout_host_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_setting_reflowable_layout_host is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTLAYOUT: {
          if ("layout/viewer_setting_reflowable_layout_layout_0".equals(tag)) {
            return new ControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_setting_reflowable_layout_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWERSETTINGREFLOWABLELAYOUTREADINGMODE: {
          if ("layout/viewer_setting_reflowable_layout_reading_mode_0".equals(tag)) {
            return new ReadingOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for viewer_setting_reflowable_layout_reading_mode is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout whose views arrive as an array. An empty array returns null before any
   * lookup. For a known layout only the first view's tag is checked, and a null tag throws
   * RuntimeException. Every path that does not throw ends in the null return.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Uses the same id-to-code table as the single-view overload, so 0 again means an unknown
    // layout and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. Example: "layout/item_note_0"
   * returns R.layout.item_note. Both "layout-w600dp/fragment_note_list_toolbar_0" and
   * "layout/fragment_note_list_toolbar_0" return R.layout.fragment_note_list_toolbar. A null or
   * unknown tag returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap.get would accept a null key, but this early return makes null map to 0 without
    // touching the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is not null. A missing key therefore gives 0, the same
    // "not found" value the id table uses, instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Each call returns a new list holding two new mapper instances: the androidx baseAdapters
   * mapper first, then the mapper from the com.linecorp.linesdk package. The list is sized for
   * exactly those two entries.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its static initializer runs only on the first access to sKeys. In the
   * code shown that happens in getLayoutId, so the string table is built only when a tag is first
   * resolved.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Maps each tag string checked in getDataBinder to its R.layout id. It holds 58 keys, one more
     * than the 57 layouts, because one layout has two folder variants.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      sKeys.put("layout/activity_biometric_0", R.layout.activity_biometric);
      sKeys.put("layout/activity_epub_3_viewer_0", R.layout.activity_epub_3_viewer);
      sKeys.put("layout/block_player_control_view_epub_viewer_audio_0", R.layout.block_player_control_view_epub_viewer_audio);
      sKeys.put("layout/block_player_control_view_epub_viewer_video_0", R.layout.block_player_control_view_epub_viewer_video);
      sKeys.put("layout/fragment_epub_3_content_search_0", R.layout.fragment_epub_3_content_search);
      sKeys.put("layout/fragment_epub_3_controller_0", R.layout.fragment_epub_3_controller);
      sKeys.put("layout/fragment_epub_3_web_view_0", R.layout.fragment_epub_3_web_view);
      sKeys.put("layout/fragment_epub_audio_player_0", R.layout.fragment_epub_audio_player);
      sKeys.put("layout/fragment_epub_book_info_0", R.layout.fragment_epub_book_info);
      sKeys.put("layout/fragment_epub_book_summary_0", R.layout.fragment_epub_book_summary);
      sKeys.put("layout/fragment_epub_bookmark_actions_0", R.layout.fragment_epub_bookmark_actions);
      sKeys.put("layout/fragment_epub_fixed_layout_settings_0", R.layout.fragment_epub_fixed_layout_settings);
      sKeys.put("layout/fragment_epub_highlight_actions_0", R.layout.fragment_epub_highlight_actions);
      sKeys.put("layout/fragment_epub_image_0", R.layout.fragment_epub_image);
      sKeys.put("layout/fragment_epub_last_page_promt_0", R.layout.fragment_epub_last_page_promt);
      sKeys.put("layout/fragment_epub_page_direction_tips_0", R.layout.fragment_epub_page_direction_tips);
      sKeys.put("layout/fragment_epub_reflow_able_layout_settings_0", R.layout.fragment_epub_reflow_able_layout_settings);
      sKeys.put("layout/fragment_epub_reflow_able_read_mode_settings_0", R.layout.fragment_epub_reflow_able_read_mode_settings);
      sKeys.put("layout/fragment_epub_reflow_able_settings_0", R.layout.fragment_epub_reflow_able_settings);
      sKeys.put("layout/fragment_epub_splash_0", R.layout.fragment_epub_splash);
      sKeys.put("layout/fragment_epub_toolbar_0", R.layout.fragment_epub_toolbar);
      sKeys.put("layout/fragment_epub_topic_list_0", R.layout.fragment_epub_topic_list);
      sKeys.put("layout/fragment_epub_tts_controller_0", R.layout.fragment_epub_tts_controller);
      sKeys.put("layout/fragment_epub_video_player_0", R.layout.fragment_epub_video_player);
      sKeys.put("layout/fragment_fast_login_0", R.layout.fragment_fast_login);
      sKeys.put("layout/fragment_note_list_0", R.layout.fragment_note_list);
      // Two keys map to the same resource id, one per resource folder. getDataBinder later splits
      // them back apart by comparing the tag.
      sKeys.put("layout-w600dp/fragment_note_list_toolbar_0", R.layout.fragment_note_list_toolbar);
      sKeys.put("layout/fragment_note_list_toolbar_0", R.layout.fragment_note_list_toolbar);
      sKeys.put("layout/fragment_note_list_toolbar_viewer_0", R.layout.fragment_note_list_toolbar_viewer);
      sKeys.put("layout/fragment_reading_record_0", R.layout.fragment_reading_record);
      sKeys.put("layout/fragment_reading_record_webview_0", R.layout.fragment_reading_record_webview);
      sKeys.put("layout/fragment_sso_account_info_0", R.layout.fragment_sso_account_info);
      sKeys.put("layout/fragment_sso_login_0", R.layout.fragment_sso_login);
      sKeys.put("layout/fragment_volume_key_page_settings_0", R.layout.fragment_volume_key_page_settings);
      sKeys.put("layout/item_carousel_showcase_0", R.layout.item_carousel_showcase);
      sKeys.put("layout/item_epub_3_controller_thumbnail_0", R.layout.item_epub_3_controller_thumbnail);
      sKeys.put("layout/item_epub_search_record_0", R.layout.item_epub_search_record);
      sKeys.put("layout/item_epub_search_result_0", R.layout.item_epub_search_result);
      sKeys.put("layout/item_epub_topic_0", R.layout.item_epub_topic);
      sKeys.put("layout/item_note_0", R.layout.item_note);
      sKeys.put("layout/item_volume_key_page_settings_0", R.layout.item_volume_key_page_settings);
      sKeys.put("layout/item_volume_key_page_settings_footer_0", R.layout.item_volume_key_page_settings_footer);
      sKeys.put("layout/item_volume_key_page_settings_header_0", R.layout.item_volume_key_page_settings_header);
      sKeys.put("layout/viewer_content_search_0", R.layout.viewer_content_search);
      sKeys.put("layout/viewer_epub_footer_bar_0", R.layout.viewer_epub_footer_bar);
      sKeys.put("layout/viewer_fixed_footer_bar_0", R.layout.viewer_fixed_footer_bar);
      sKeys.put("layout/viewer_fragment_0", R.layout.viewer_fragment);
      sKeys.put("layout/viewer_fragment_book_intro_0", R.layout.viewer_fragment_book_intro);
      sKeys.put("layout/viewer_fragment_book_intro_host_0", R.layout.viewer_fragment_book_intro_host);
      sKeys.put("layout/viewer_layout_page_direction_tip_0", R.layout.viewer_layout_page_direction_tip);
      sKeys.put("layout/viewer_popup_bookmark_0", R.layout.viewer_popup_bookmark);
      sKeys.put("layout/viewer_popup_highlight_0", R.layout.viewer_popup_highlight);
      sKeys.put("layout/viewer_popup_pad_settingmenu_0", R.layout.viewer_popup_pad_settingmenu);
      sKeys.put("layout/viewer_popup_tts_setting_0", R.layout.viewer_popup_tts_setting);
      sKeys.put("layout/viewer_setting_fixed_layout_0", R.layout.viewer_setting_fixed_layout);
      sKeys.put("layout/viewer_setting_reflowable_layout_host_0", R.layout.viewer_setting_reflowable_layout_host);
      sKeys.put("layout/viewer_setting_reflowable_layout_layout_0", R.layout.viewer_setting_reflowable_layout_layout);
      sKeys.put("layout/viewer_setting_reflowable_layout_reading_mode_0", R.layout.viewer_setting_reflowable_layout_reading_mode);
    }
  }
}
