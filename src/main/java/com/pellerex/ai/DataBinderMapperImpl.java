/*
 * Maps layout resource ids and root-view tags to this package's binding classes, and lists two
 * other modules' mappers for layouts it does not know. A static SparseIntArray turns each R.layout
 * id into a dense local number from 1 to 170. getDataBinder picks one of four private bind methods
 * from that number, and the chosen method checks the view's tag string before constructing the
 * binding. Two holder classes, filled on first use, answer the reverse lookups: a BR id's name and
 * a tag's R.layout id. All three tables are filled once in static initializers and then only read.
 */
package com.pellerex.ai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellerex.ai.databinding.ActivityAlgorithmNoticeBindingImpl;
import com.pellerex.ai.databinding.ActivityArticleDetailBindingImpl;
import com.pellerex.ai.databinding.ActivityBigImgBindingImpl;
import com.pellerex.ai.databinding.ActivityCollectBindingImpl;
import com.pellerex.ai.databinding.ActivityCollectInfo2BindingImpl;
import com.pellerex.ai.databinding.ActivityCollectInfoBindingImpl;
import com.pellerex.ai.databinding.ActivityCommentBindingImpl;
import com.pellerex.ai.databinding.ActivityCommonWorkBindingImpl;
import com.pellerex.ai.databinding.ActivityCropModelTrainingBindingImpl;
import com.pellerex.ai.databinding.ActivityCustomizeEmojiManagerBindingImpl;
import com.pellerex.ai.databinding.ActivityCustomizeEmojiPreviewBindingImpl;
import com.pellerex.ai.databinding.ActivityDarkModeBindingImpl;
import com.pellerex.ai.databinding.ActivityDynamicCommentDetailBindingImpl;
import com.pellerex.ai.databinding.ActivityEditNameBindingImpl;
import com.pellerex.ai.databinding.ActivityFansAndFollowBindingImpl;
import com.pellerex.ai.databinding.ActivityGifBindingImpl;
import com.pellerex.ai.databinding.ActivityGiftPreviewBindingImpl;
import com.pellerex.ai.databinding.ActivityHstAdWindowBindingImpl;
import com.pellerex.ai.databinding.ActivityImprovePersonalInfoBindingImpl;
import com.pellerex.ai.databinding.ActivityInformationInventoryBindingImpl;
import com.pellerex.ai.databinding.ActivityLabelBindingImpl;
import com.pellerex.ai.databinding.ActivityLoginBindingImpl;
import com.pellerex.ai.databinding.ActivityLoginSelectBindingImpl;
import com.pellerex.ai.databinding.ActivityMainBindingImpl;
import com.pellerex.ai.databinding.ActivityMineDetailBindingImpl;
import com.pellerex.ai.databinding.ActivityModelTrainingBindingImpl;
import com.pellerex.ai.databinding.ActivityMyCollectBindingImpl;
import com.pellerex.ai.databinding.ActivityMyHistoryBindingImpl;
import com.pellerex.ai.databinding.ActivityMyLikeBindingImpl;
import com.pellerex.ai.databinding.ActivityNewModelTrainingBindingImpl;
import com.pellerex.ai.databinding.ActivityPainterBindingImpl;
import com.pellerex.ai.databinding.ActivityPainterCreativityBindingImpl;
import com.pellerex.ai.databinding.ActivityPreviewBindingImpl;
import com.pellerex.ai.databinding.ActivityScoreWindowBindingImpl;
import com.pellerex.ai.databinding.ActivitySearchBindingImpl;
import com.pellerex.ai.databinding.ActivitySearchImgHistoryBindingImpl;
import com.pellerex.ai.databinding.ActivitySearchPicturePreviewBindingImpl;
import com.pellerex.ai.databinding.ActivitySearchPictureResultBindingImpl;
import com.pellerex.ai.databinding.ActivitySectionBindingImpl;
import com.pellerex.ai.databinding.ActivitySettingLayoutWorksBindingImpl;
import com.pellerex.ai.databinding.ActivityTestBindingImpl;
import com.pellerex.ai.databinding.ActivityTxcWebviewBindingImpl;
import com.pellerex.ai.databinding.ActivityUnlockContentBindingImpl;
import com.pellerex.ai.databinding.ActivityUnlockedWindowBindingImpl;
import com.pellerex.ai.databinding.ActivityUserBindingImpl;
import com.pellerex.ai.databinding.ActivityUserSettingBindingImpl;
import com.pellerex.ai.databinding.ActivityVideoPlayBindingImpl;
import com.pellerex.ai.databinding.ActivityViewCustomizeEmojiBindingImpl;
import com.pellerex.ai.databinding.ActivityWebviewBindingImpl;
import com.pellerex.ai.databinding.ActivityWorkBigImgBindingImpl;
import com.pellerex.ai.databinding.ActivityWorkDetailBindingImpl;
import com.pellerex.ai.databinding.DialogCloseAdHintBindingImpl;
import com.pellerex.ai.databinding.DialogDonateBindingImpl;
import com.pellerex.ai.databinding.DialogGiftBindingImpl;
import com.pellerex.ai.databinding.DialogR16WindowBindingImpl;
import com.pellerex.ai.databinding.DialogReceiveDiamondBindingImpl;
import com.pellerex.ai.databinding.DialogSearchPictureHintBindingImpl;
import com.pellerex.ai.databinding.DislikeWorkWindowBindingImpl;
import com.pellerex.ai.databinding.DownloadPictureWindowBindingImpl;
import com.pellerex.ai.databinding.FragmentAiZoneBindingImpl;
import com.pellerex.ai.databinding.FragmentAllWorksBindingImpl;
import com.pellerex.ai.databinding.FragmentApplicationCentreBindingImpl;
import com.pellerex.ai.databinding.FragmentArticleBindingImpl;
import com.pellerex.ai.databinding.FragmentBigImageBindingImpl;
import com.pellerex.ai.databinding.FragmentCollectArticleBindingImpl;
import com.pellerex.ai.databinding.FragmentCollectFolderBindingImpl;
import com.pellerex.ai.databinding.FragmentCollectWorkBindingImpl;
import com.pellerex.ai.databinding.FragmentCustomizeEmojiBindingImpl;
import com.pellerex.ai.databinding.FragmentDateWorkBindingImpl;
import com.pellerex.ai.databinding.FragmentEmojiBindingImpl;
import com.pellerex.ai.databinding.FragmentFiltersWorkBindingImpl;
import com.pellerex.ai.databinding.FragmentHomeBindingImpl;
import com.pellerex.ai.databinding.FragmentHotBindingImpl;
import com.pellerex.ai.databinding.FragmentLevelCardBindingImpl;
import com.pellerex.ai.databinding.FragmentMineBindingImpl;
import com.pellerex.ai.databinding.FragmentModelBindingImpl;
import com.pellerex.ai.databinding.FragmentNewMineBindingImpl;
import com.pellerex.ai.databinding.FragmentObserveBindingImpl;
import com.pellerex.ai.databinding.FragmentObserveuserBindingImpl;
import com.pellerex.ai.databinding.FragmentPainterBindingImpl;
import com.pellerex.ai.databinding.FragmentRecentBindingImpl;
import com.pellerex.ai.databinding.FragmentRecommendBindingImpl;
import com.pellerex.ai.databinding.FragmentRecommendUserBindingImpl;
import com.pellerex.ai.databinding.FragmentSectionBindingImpl;
import com.pellerex.ai.databinding.FragmentShowcaseBindingImpl;
import com.pellerex.ai.databinding.FragmentUserBaseBindingImpl;
import com.pellerex.ai.databinding.FragmentVipCardBindingImpl;
import com.pellerex.ai.databinding.FragmentWebBindingImpl;
import com.pellerex.ai.databinding.FragmentWorkBindingImpl;
import com.pellerex.ai.databinding.ItemAiStyleBindingImpl;
import com.pellerex.ai.databinding.ItemAiStyleWindowBindingImpl;
import com.pellerex.ai.databinding.ItemAiWorkInfoDetailBindingImpl;
import com.pellerex.ai.databinding.ItemApplicationCentreBindingImpl;
import com.pellerex.ai.databinding.ItemApplicationCentreTitleBindingImpl;
import com.pellerex.ai.databinding.ItemArticleBindingImpl;
import com.pellerex.ai.databinding.ItemBannerBindingImpl;
import com.pellerex.ai.databinding.ItemCollectBindingImpl;
import com.pellerex.ai.databinding.ItemCollectChildrenBindingImpl;
import com.pellerex.ai.databinding.ItemCollectFolderBindingImpl;
import com.pellerex.ai.databinding.ItemCollectWorkBindingImpl;
import com.pellerex.ai.databinding.ItemCollectionBindingImpl;
import com.pellerex.ai.databinding.ItemCommentBindingImpl;
import com.pellerex.ai.databinding.ItemCommentBottomBindingImpl;
import com.pellerex.ai.databinding.ItemCommentDetailsTitleBindingImpl;
import com.pellerex.ai.databinding.ItemCommentHeadBindingImpl;
import com.pellerex.ai.databinding.ItemCommentReplyBindingImpl;
import com.pellerex.ai.databinding.ItemCommonWorkBindingImpl;
import com.pellerex.ai.databinding.ItemCustomizeEmojiBindingImpl;
import com.pellerex.ai.databinding.ItemCustomizeManageEmojiBindingImpl;
import com.pellerex.ai.databinding.ItemDateWorkBindingImpl;
import com.pellerex.ai.databinding.ItemDetailWorkBindingImpl;
import com.pellerex.ai.databinding.ItemDonateBindingImpl;
import com.pellerex.ai.databinding.ItemDownloadPictureBindingImpl;
import com.pellerex.ai.databinding.ItemDynamicChildrenCommentBindingImpl;
import com.pellerex.ai.databinding.ItemDynamicCommentBindingImpl;
import com.pellerex.ai.databinding.ItemDynamicCommentDetailsBindingImpl;
import com.pellerex.ai.databinding.ItemEmojiInputBindingImpl;
import com.pellerex.ai.databinding.ItemFansFollowBindingImpl;
import com.pellerex.ai.databinding.ItemFilterBindingImpl;
import com.pellerex.ai.databinding.ItemFilterChildrenBindingImpl;
import com.pellerex.ai.databinding.ItemGuessLikeHeadBindingImpl;
import com.pellerex.ai.databinding.ItemImageSketlonBindingImpl;
import com.pellerex.ai.databinding.ItemImgBindingImpl;
import com.pellerex.ai.databinding.ItemLabelSearchBindingImpl;
import com.pellerex.ai.databinding.ItemLabelTitleBindingImpl;
import com.pellerex.ai.databinding.ItemLayoutWorksHintBindingImpl;
import com.pellerex.ai.databinding.ItemListAiStyleBindingImpl;
import com.pellerex.ai.databinding.ItemListAiStyleConfigBindingImpl;
import com.pellerex.ai.databinding.ItemModelTrainingBindingImpl;
import com.pellerex.ai.databinding.ItemModelTypeBindingImpl;
import com.pellerex.ai.databinding.ItemNewDateWorkBindingImpl;
import com.pellerex.ai.databinding.ItemNewModelHeaderBindingImpl;
import com.pellerex.ai.databinding.ItemNewModelTrainingBindingImpl;
import com.pellerex.ai.databinding.ItemObserveRecommendUserBindingImpl;
import com.pellerex.ai.databinding.ItemObserveUserBindingImpl;
import com.pellerex.ai.databinding.ItemRecommendLabelBindingImpl;
import com.pellerex.ai.databinding.ItemRecommendWorkBindingImpl;
import com.pellerex.ai.databinding.ItemRecyclerviewBindingImpl;
import com.pellerex.ai.databinding.ItemRelevantSearchBindingImpl;
import com.pellerex.ai.databinding.ItemSearchAboutBindingImpl;
import com.pellerex.ai.databinding.ItemSearchImgHistoryBindingImpl;
import com.pellerex.ai.databinding.ItemSelectReminderUserBindingImpl;
import com.pellerex.ai.databinding.ItemSelectedLabelBindingImpl;
import com.pellerex.ai.databinding.ItemTextColorBindingImpl;
import com.pellerex.ai.databinding.ItemUnlockedBindingImpl;
import com.pellerex.ai.databinding.ItemUnlockedHeadBindingImpl;
import com.pellerex.ai.databinding.ItemUserWorkBindingImpl;
import com.pellerex.ai.databinding.ItemWorkDetailBindingImpl;
import com.pellerex.ai.databinding.ItemWorkDetailsBindingImpl;
import com.pellerex.ai.databinding.ModelPopMenuBindingImpl;
import com.pellerex.ai.databinding.PackageUnlockedDialogBindingImpl;
import com.pellerex.ai.databinding.PackageUnlockedItemBindingImpl;
import com.pellerex.ai.databinding.RefreshHeaderBindingImpl;
import com.pellerex.ai.databinding.TeemModeWindowBindingImpl;
import com.pellerex.ai.databinding.WebViewDialogBindingImpl;
import com.pellerex.ai.databinding.WebWindowEmojiInputBindingImpl;
import com.pellerex.ai.databinding.WindowAiworkInfoDetailBindingImpl;
import com.pellerex.ai.databinding.WindowCollectFolderBindingImpl;
import com.pellerex.ai.databinding.WindowCollectFolderEditBindingImpl;
import com.pellerex.ai.databinding.WindowCommentConventionBindingImpl;
import com.pellerex.ai.databinding.WindowCommonWebBindingImpl;
import com.pellerex.ai.databinding.WindowDeleteAndReportBindingImpl;
import com.pellerex.ai.databinding.WindowEmojiInputBindingImpl;
import com.pellerex.ai.databinding.WindowFunctionBottomBindingImpl;
import com.pellerex.ai.databinding.WindowSelectReminderUserBindingImpl;
import com.pellerex.ai.databinding.WindowShareChuZhanBindingImpl;
import com.pellerex.ai.databinding.WindowSharePhotoBindingImpl;
import com.pellerex.ai.databinding.WindowShareWebPhotoBindingImpl;
import com.pellerex.ai.databinding.WindowStyleFilterBindingImpl;
import com.pellerex.ai.databinding.WindowUseInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides a DataBinderMapper hook and reads only static tables, so separate
 * instances answer identically and hold no state of their own. Lookups run in two steps: a
 * resource id becomes a local number through sparseLayoutIds, and the four private bind methods
 * switch on that local number, not on the resource id. The local numbers are dense, ordered and
 * start at 1. That lets getDataBinder pick a method with one subtraction and one division, and
 * lets 0 mean that a layout is unknown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids; values are the local numbers 1 to 170. SparseIntArray.get
   * returns 0 for a missing key, so 0 is reserved as the answer for a layout this class does not
   * bind, which is why numbering begins at 1. The field is static and final and is filled once, by
   * the initializer below, when the class loads. After that the shown code only reads it, and each
   * value must match exactly one case label in one bind method.
   */
  private static final SparseIntArray sparseLayoutIds;
  
  static {
    // The capacity of 170 is the number of put calls that follow, so the backing arrays are
    // allocated once at full size. SparseIntArray keeps its keys sorted and finds them by binary
    // search, so the order of these puts has no effect on lookups; only the pairing of key and
    // value matters. Two puts with the same key would keep only the later value, so each layout
    // must appear exactly once.
    sparseLayoutIds = new SparseIntArray(170);
    // Local numbers follow the alphabetical order of the layout names, one per layout, with no
    // gaps. Each value is tied to three other places: the case label with the same number, the tag
    // literal checked in that case, and the layout's entry in InnerLayoutIdLookup. For instance,
    // activity_algorithm_notice is 1, so bindFirstGroup's case 1 builds
    // ActivityAlgorithmNoticeBindingImpl when the view's tag is
    // "layout/activity_algorithm_notice_0".
    sparseLayoutIds.put(R.layout.activity_algorithm_notice, 1);
    sparseLayoutIds.put(R.layout.activity_article_detail, 2);
    sparseLayoutIds.put(R.layout.activity_big_img, 3);
    sparseLayoutIds.put(R.layout.activity_collect, 4);
    sparseLayoutIds.put(R.layout.activity_collect_info, 5);
    // activity_collect_info sorts before activity_collect_info2, so the plain name takes 5 and
    // this one takes 6. If the two values were swapped, a view of this layout, tagged
    // "layout/activity_collect_info2_0", would arrive at case 5. It would fail that case's
    // comparison with "layout/activity_collect_info_0" and throw IllegalArgumentException instead
    // of binding.
    sparseLayoutIds.put(R.layout.activity_collect_info2, 6);
    sparseLayoutIds.put(R.layout.activity_comment, 7);
    sparseLayoutIds.put(R.layout.activity_common_work, 8);
    sparseLayoutIds.put(R.layout.activity_crop_model_training, 9);
    sparseLayoutIds.put(R.layout.activity_customize_emoji_manager, 10);
    sparseLayoutIds.put(R.layout.activity_customize_emoji_preview, 11);
    sparseLayoutIds.put(R.layout.activity_dark_mode, 12);
    sparseLayoutIds.put(R.layout.activity_dynamic_comment_detail, 13);
    sparseLayoutIds.put(R.layout.activity_edit_name, 14);
    sparseLayoutIds.put(R.layout.activity_fans_and_follow, 15);
    sparseLayoutIds.put(R.layout.activity_gif, 16);
    sparseLayoutIds.put(R.layout.activity_gift_preview, 17);
    sparseLayoutIds.put(R.layout.activity_hst_ad_window, 18);
    sparseLayoutIds.put(R.layout.activity_improve_personal_info, 19);
    sparseLayoutIds.put(R.layout.activity_information_inventory, 20);
    sparseLayoutIds.put(R.layout.activity_label, 21);
    sparseLayoutIds.put(R.layout.activity_login, 22);
    sparseLayoutIds.put(R.layout.activity_login_select, 23);
    // Traced example: for a view inflated from activity_main, getDataBinder receives
    // R.layout.activity_main and this table gives 24. Then (24 - 1) / 50 = 0 selects
    // bindFirstGroup, and its case 24 returns a new ActivityMainBindingImpl when the root view's
    // tag is "layout/activity_main_0". A different tag there, or no tag at all, ends in an
    // exception rather than a null result.
    sparseLayoutIds.put(R.layout.activity_main, 24);
    sparseLayoutIds.put(R.layout.activity_mine_detail, 25);
    sparseLayoutIds.put(R.layout.activity_model_training, 26);
    sparseLayoutIds.put(R.layout.activity_my_collect, 27);
    sparseLayoutIds.put(R.layout.activity_my_history, 28);
    sparseLayoutIds.put(R.layout.activity_my_like, 29);
    sparseLayoutIds.put(R.layout.activity_new_model_training, 30);
    sparseLayoutIds.put(R.layout.activity_painter, 31);
    sparseLayoutIds.put(R.layout.activity_painter_creativity, 32);
    sparseLayoutIds.put(R.layout.activity_preview, 33);
    sparseLayoutIds.put(R.layout.activity_score_window, 34);
    sparseLayoutIds.put(R.layout.activity_search, 35);
    sparseLayoutIds.put(R.layout.activity_search_img_history, 36);
    sparseLayoutIds.put(R.layout.activity_search_picture_preview, 37);
    sparseLayoutIds.put(R.layout.activity_search_picture_result, 38);
    sparseLayoutIds.put(R.layout.activity_section, 39);
    sparseLayoutIds.put(R.layout.activity_setting_layout_works, 40);
    sparseLayoutIds.put(R.layout.activity_test, 41);
    sparseLayoutIds.put(R.layout.activity_txc_webview, 42);
    sparseLayoutIds.put(R.layout.activity_unlock_content, 43);
    sparseLayoutIds.put(R.layout.activity_unlocked_window, 44);
    sparseLayoutIds.put(R.layout.activity_user, 45);
    sparseLayoutIds.put(R.layout.activity_user_setting, 46);
    sparseLayoutIds.put(R.layout.activity_video_play, 47);
    sparseLayoutIds.put(R.layout.activity_view_customize_emoji, 48);
    sparseLayoutIds.put(R.layout.activity_webview, 49);
    // 50 is the highest number bindFirstGroup receives, since (50 - 1) / 50 = 0, while the next
    // entry gives (51 - 1) / 50 = 1 and goes to bindSecondGroup. Inserting a layout earlier in the
    // alphabet would shift every later number by one and push the entry at this boundary into the
    // next method. The case labels in both methods would then have to move with it.
    sparseLayoutIds.put(R.layout.activity_work_big_img, 50);
    sparseLayoutIds.put(R.layout.activity_work_detail, 51);
    // From 52 to 59 the names begin with dialog_, dislike_ and download_, which all sort after
    // activity_ and before fragment_. The numbering therefore continues across prefixes without a
    // break; the prefix itself plays no part in how a layout is routed.
    sparseLayoutIds.put(R.layout.dialog_close_ad_hint, 52);
    sparseLayoutIds.put(R.layout.dialog_donate, 53);
    sparseLayoutIds.put(R.layout.dialog_gift, 54);
    sparseLayoutIds.put(R.layout.dialog_r16_window, 55);
    sparseLayoutIds.put(R.layout.dialog_receive_diamond, 56);
    sparseLayoutIds.put(R.layout.dialog_search_picture_hint, 57);
    sparseLayoutIds.put(R.layout.dislike_work_window, 58);
    sparseLayoutIds.put(R.layout.download_picture_window, 59);
    // Fragment layouts take 60 to 89, so bindSecondGroup builds all of them, passing the same
    // component and view arguments as for every other layout here.
    sparseLayoutIds.put(R.layout.fragment_ai_zone, 60);
    sparseLayoutIds.put(R.layout.fragment_all_works, 61);
    sparseLayoutIds.put(R.layout.fragment_application_centre, 62);
    sparseLayoutIds.put(R.layout.fragment_article, 63);
    sparseLayoutIds.put(R.layout.fragment_big_image, 64);
    sparseLayoutIds.put(R.layout.fragment_collect_article, 65);
    sparseLayoutIds.put(R.layout.fragment_collect_folder, 66);
    sparseLayoutIds.put(R.layout.fragment_collect_work, 67);
    sparseLayoutIds.put(R.layout.fragment_customize_emoji, 68);
    sparseLayoutIds.put(R.layout.fragment_date_work, 69);
    sparseLayoutIds.put(R.layout.fragment_emoji, 70);
    sparseLayoutIds.put(R.layout.fragment_filters_work, 71);
    sparseLayoutIds.put(R.layout.fragment_home, 72);
    sparseLayoutIds.put(R.layout.fragment_hot, 73);
    sparseLayoutIds.put(R.layout.fragment_level_card, 74);
    sparseLayoutIds.put(R.layout.fragment_mine, 75);
    sparseLayoutIds.put(R.layout.fragment_model, 76);
    sparseLayoutIds.put(R.layout.fragment_new_mine, 77);
    sparseLayoutIds.put(R.layout.fragment_observe, 78);
    sparseLayoutIds.put(R.layout.fragment_observeuser, 79);
    sparseLayoutIds.put(R.layout.fragment_painter, 80);
    sparseLayoutIds.put(R.layout.fragment_recent, 81);
    sparseLayoutIds.put(R.layout.fragment_recommend, 82);
    sparseLayoutIds.put(R.layout.fragment_recommend_user, 83);
    sparseLayoutIds.put(R.layout.fragment_section, 84);
    sparseLayoutIds.put(R.layout.fragment_showcase, 85);
    sparseLayoutIds.put(R.layout.fragment_user_base, 86);
    sparseLayoutIds.put(R.layout.fragment_vip_card, 87);
    sparseLayoutIds.put(R.layout.fragment_web, 88);
    sparseLayoutIds.put(R.layout.fragment_work, 89);
    // Item layouts take 90 to 149, so they are split between bindSecondGroup (90 to 100) and
    // bindThirdGroup (101 to 149); the split follows the number, not the name.
    sparseLayoutIds.put(R.layout.item_ai_style, 90);
    sparseLayoutIds.put(R.layout.item_ai_style_window, 91);
    sparseLayoutIds.put(R.layout.item_ai_work_info_detail, 92);
    sparseLayoutIds.put(R.layout.item_application_centre, 93);
    sparseLayoutIds.put(R.layout.item_application_centre_title, 94);
    sparseLayoutIds.put(R.layout.item_article, 95);
    sparseLayoutIds.put(R.layout.item_banner, 96);
    sparseLayoutIds.put(R.layout.item_collect, 97);
    sparseLayoutIds.put(R.layout.item_collect_children, 98);
    sparseLayoutIds.put(R.layout.item_collect_folder, 99);
    // 100 is the top of bindSecondGroup's range, since (100 - 1) / 50 = 1, and the 101 on the next
    // line starts bindThirdGroup's range, since (101 - 1) / 50 = 2. So item_collect_work and
    // item_collection sit side by side in the alphabet yet are built by different methods.
    sparseLayoutIds.put(R.layout.item_collect_work, 100);
    sparseLayoutIds.put(R.layout.item_collection, 101);
    sparseLayoutIds.put(R.layout.item_comment, 102);
    sparseLayoutIds.put(R.layout.item_comment_bottom, 103);
    sparseLayoutIds.put(R.layout.item_comment_details_title, 104);
    sparseLayoutIds.put(R.layout.item_comment_head, 105);
    sparseLayoutIds.put(R.layout.item_comment_reply, 106);
    sparseLayoutIds.put(R.layout.item_common_work, 107);
    sparseLayoutIds.put(R.layout.item_customize_emoji, 108);
    sparseLayoutIds.put(R.layout.item_customize_manage_emoji, 109);
    sparseLayoutIds.put(R.layout.item_date_work, 110);
    sparseLayoutIds.put(R.layout.item_detail_work, 111);
    sparseLayoutIds.put(R.layout.item_donate, 112);
    sparseLayoutIds.put(R.layout.item_download_picture, 113);
    sparseLayoutIds.put(R.layout.item_dynamic_children_comment, 114);
    sparseLayoutIds.put(R.layout.item_dynamic_comment, 115);
    sparseLayoutIds.put(R.layout.item_dynamic_comment_details, 116);
    sparseLayoutIds.put(R.layout.item_emoji_input, 117);
    sparseLayoutIds.put(R.layout.item_fans_follow, 118);
    sparseLayoutIds.put(R.layout.item_filter, 119);
    sparseLayoutIds.put(R.layout.item_filter_children, 120);
    sparseLayoutIds.put(R.layout.item_guess_like_head, 121);
    sparseLayoutIds.put(R.layout.item_image_sketlon, 122);
    sparseLayoutIds.put(R.layout.item_img, 123);
    sparseLayoutIds.put(R.layout.item_label_search, 124);
    sparseLayoutIds.put(R.layout.item_label_title, 125);
    sparseLayoutIds.put(R.layout.item_layout_works_hint, 126);
    sparseLayoutIds.put(R.layout.item_list_ai_style, 127);
    sparseLayoutIds.put(R.layout.item_list_ai_style_config, 128);
    sparseLayoutIds.put(R.layout.item_model_training, 129);
    sparseLayoutIds.put(R.layout.item_model_type, 130);
    sparseLayoutIds.put(R.layout.item_new_date_work, 131);
    sparseLayoutIds.put(R.layout.item_new_model_header, 132);
    sparseLayoutIds.put(R.layout.item_new_model_training, 133);
    sparseLayoutIds.put(R.layout.item_observe_recommend_user, 134);
    sparseLayoutIds.put(R.layout.item_observe_user, 135);
    sparseLayoutIds.put(R.layout.item_recommend_label, 136);
    sparseLayoutIds.put(R.layout.item_recommend_work, 137);
    sparseLayoutIds.put(R.layout.item_recyclerview, 138);
    sparseLayoutIds.put(R.layout.item_relevant_search, 139);
    sparseLayoutIds.put(R.layout.item_search_about, 140);
    sparseLayoutIds.put(R.layout.item_search_img_history, 141);
    sparseLayoutIds.put(R.layout.item_select_reminder_user, 142);
    sparseLayoutIds.put(R.layout.item_selected_label, 143);
    sparseLayoutIds.put(R.layout.item_text_color, 144);
    sparseLayoutIds.put(R.layout.item_unlocked, 145);
    sparseLayoutIds.put(R.layout.item_unlocked_head, 146);
    sparseLayoutIds.put(R.layout.item_user_work, 147);
    sparseLayoutIds.put(R.layout.item_work_detail, 148);
    sparseLayoutIds.put(R.layout.item_work_details, 149);
    // 150 is the last number routed to bindThirdGroup, since (150 - 1) / 50 = 2; the 151 that
    // follows gives (151 - 1) / 50 = 3 and is handled by bindFourthGroup.
    sparseLayoutIds.put(R.layout.model_pop_menu, 150);
    sparseLayoutIds.put(R.layout.package_unlocked_dialog, 151);
    sparseLayoutIds.put(R.layout.package_unlocked_item, 152);
    sparseLayoutIds.put(R.layout.refresh_header, 153);
    sparseLayoutIds.put(R.layout.teem_mode_window, 154);
    sparseLayoutIds.put(R.layout.web_view_dialog, 155);
    sparseLayoutIds.put(R.layout.web_window_emoji_input, 156);
    // Window layouts take 157 to 170, and bindFourthGroup handles all of them.
    sparseLayoutIds.put(R.layout.window_aiwork_info_detail, 157);
    sparseLayoutIds.put(R.layout.window_collect_folder, 158);
    sparseLayoutIds.put(R.layout.window_collect_folder_edit, 159);
    sparseLayoutIds.put(R.layout.window_comment_convention, 160);
    sparseLayoutIds.put(R.layout.window_common_web, 161);
    sparseLayoutIds.put(R.layout.window_delete_and_report, 162);
    sparseLayoutIds.put(R.layout.window_emoji_input, 163);
    sparseLayoutIds.put(R.layout.window_function_bottom, 164);
    sparseLayoutIds.put(R.layout.window_select_reminder_user, 165);
    sparseLayoutIds.put(R.layout.window_share_chu_zhan, 166);
    sparseLayoutIds.put(R.layout.window_share_photo, 167);
    sparseLayoutIds.put(R.layout.window_share_web_photo, 168);
    sparseLayoutIds.put(R.layout.window_style_filter, 169);
    // 170 is the highest number, and bindFourthGroup has cases only up to it. A layout added after
    // it would take 171, which is still routed to bindFourthGroup because (171 - 1) / 50 = 3, yet
    // it would return null there until a case 171 exists. Numbers from 201 give a block index of
    // 4, which getDataBinder's switch has no case for, so they would also end in null. A new
    // layout also needs its tag in InnerLayoutIdLookup so that getLayoutId can find it.
    sparseLayoutIds.put(R.layout.window_use_info, 170);
  }

  /**
   * Returns a new two-element list on each call, so a caller that keeps or changes the list does
   * not affect later calls. The entries are the mapper of the androidx data-binding base adapters
   * module and the mapper of the com.hst.base package. The data-binding library merges such
   * dependency mappers with this one, so layouts and BR ids absent from this class's tables can
   * still be resolved through them. New mapper objects are created on every call rather than
   * shared between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the two add calls below, so the list never needs to grow.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<DataBinderMapper>(2);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    arrayList.add(new com.hst.base.DataBinderMapperImpl());
    return arrayList;
  }

  /**
   * Looks up the name of a BR variable id in InnerBrLookup's table: 13 gives "viewModel", 1 gives
   * "code" and 0 gives "_all". Ids with no entry, such as 15 or any negative number, give null,
   * because SparseArray.get returns null for missing keys; no exception is thrown. The first call
   * causes InnerBrLookup to be initialized, so its table is built at that moment rather than when
   * this class loads.
   */
  @Override
  public String convertBrIdToString(int id) {
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Builds the binding for local numbers 1 to 50, activity_algorithm_notice through
   * activity_work_big_img. The id argument is the local number from sparseLayoutIds, not a
   * resource id; a resource id passed here would match no case and fall through to null. Every
   * case follows one pattern: compare the tag with the one string its layout uses, construct that
   * layout's binding class from the component and view on a match, and otherwise throw
   * IllegalArgumentException naming the layout and the tag received.
   */
  private ViewDataBinding bindFirstGroup(DataBindingComponent component, View view, int id, Object tag) {
    switch (id) {
      case 1:
        // The string literal is the receiver of equals, so a null tag would compare false and
        // reach the throw instead of causing a NullPointerException; getDataBinder rejects null
        // tags before calling here anyway. The comparison is exact and case-sensitive, and only
        // the suffix "_0" is accepted, so a tag with another suffix or prefix for the same layout
        // is refused.
        if ("layout/activity_algorithm_notice_0".equals(tag)) {
          // A new binding object is constructed on every matching call; nothing here caches or
          // reuses an earlier binding for the same view.
          return new ActivityAlgorithmNoticeBindingImpl(component, view);
        }
        // The exception is unchecked and passes up through getDataBinder to whoever asked for the
        // binding. Its message names the layout this number stands for and prints the tag that
        // arrived. For example, a view tagged "layout/activity_main_0" sent with number 1 fails
        // with that tag in the text, pointing to a mismatch between number and view.
        throw new IllegalArgumentException("The tag for activity_algorithm_notice is invalid. Received: " + tag);
      case 2:
        if ("layout/activity_article_detail_0".equals(tag)) {
          return new ActivityArticleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      case 3:
        if ("layout/activity_big_img_0".equals(tag)) {
          return new ActivityBigImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_img is invalid. Received: " + tag);
      case 4:
        if ("layout/activity_collect_0".equals(tag)) {
          return new ActivityCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
      case 5:
        if ("layout/activity_collect_info_0".equals(tag)) {
          return new ActivityCollectInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect_info is invalid. Received: " + tag);
      case 6:
        // The 2 is part of the layout name, and the trailing "_0" is the suffix every tag in this
        // class shares, so this string differs from case 5's only by that digit.
        if ("layout/activity_collect_info2_0".equals(tag)) {
          return new ActivityCollectInfo2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collect_info2 is invalid. Received: " + tag);
      case 7:
        if ("layout/activity_comment_0".equals(tag)) {
          return new ActivityCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      case 8:
        if ("layout/activity_common_work_0".equals(tag)) {
          return new ActivityCommonWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_work is invalid. Received: " + tag);
      case 9:
        if ("layout/activity_crop_model_training_0".equals(tag)) {
          return new ActivityCropModelTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_model_training is invalid. Received: " + tag);
      case 10:
        if ("layout/activity_customize_emoji_manager_0".equals(tag)) {
          return new ActivityCustomizeEmojiManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customize_emoji_manager is invalid. Received: " + tag);
      case 11:
        if ("layout/activity_customize_emoji_preview_0".equals(tag)) {
          return new ActivityCustomizeEmojiPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customize_emoji_preview is invalid. Received: " + tag);
      case 12:
        if ("layout/activity_dark_mode_0".equals(tag)) {
          return new ActivityDarkModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dark_mode is invalid. Received: " + tag);
      case 13:
        if ("layout/activity_dynamic_comment_detail_0".equals(tag)) {
          return new ActivityDynamicCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dynamic_comment_detail is invalid. Received: " + tag);
      case 14:
        if ("layout/activity_edit_name_0".equals(tag)) {
          return new ActivityEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_name is invalid. Received: " + tag);
      case 15:
        if ("layout/activity_fans_and_follow_0".equals(tag)) {
          return new ActivityFansAndFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_and_follow is invalid. Received: " + tag);
      case 16:
        if ("layout/activity_gif_0".equals(tag)) {
          return new ActivityGifBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gif is invalid. Received: " + tag);
      case 17:
        if ("layout/activity_gift_preview_0".equals(tag)) {
          return new ActivityGiftPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift_preview is invalid. Received: " + tag);
      case 18:
        if ("layout/activity_hst_ad_window_0".equals(tag)) {
          return new ActivityHstAdWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hst_ad_window is invalid. Received: " + tag);
      case 19:
        if ("layout/activity_improve_personal_info_0".equals(tag)) {
          return new ActivityImprovePersonalInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_improve_personal_info is invalid. Received: " + tag);
      case 20:
        if ("layout/activity_information_inventory_0".equals(tag)) {
          return new ActivityInformationInventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information_inventory is invalid. Received: " + tag);
      case 21:
        if ("layout/activity_label_0".equals(tag)) {
          return new ActivityLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_label is invalid. Received: " + tag);
      case 22:
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      case 23:
        if ("layout/activity_login_select_0".equals(tag)) {
          return new ActivityLoginSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_select is invalid. Received: " + tag);
      case 24:
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      case 25:
        if ("layout/activity_mine_detail_0".equals(tag)) {
          return new ActivityMineDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_detail is invalid. Received: " + tag);
      case 26:
        if ("layout/activity_model_training_0".equals(tag)) {
          return new ActivityModelTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_model_training is invalid. Received: " + tag);
      case 27:
        if ("layout/activity_my_collect_0".equals(tag)) {
          return new ActivityMyCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
      case 28:
        if ("layout/activity_my_history_0".equals(tag)) {
          return new ActivityMyHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_history is invalid. Received: " + tag);
      case 29:
        if ("layout/activity_my_like_0".equals(tag)) {
          return new ActivityMyLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
      case 30:
        if ("layout/activity_new_model_training_0".equals(tag)) {
          return new ActivityNewModelTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_model_training is invalid. Received: " + tag);
      case 31:
        if ("layout/activity_painter_0".equals(tag)) {
          return new ActivityPainterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_painter is invalid. Received: " + tag);
      case 32:
        if ("layout/activity_painter_creativity_0".equals(tag)) {
          return new ActivityPainterCreativityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_painter_creativity is invalid. Received: " + tag);
      case 33:
        if ("layout/activity_preview_0".equals(tag)) {
          return new ActivityPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
      case 34:
        if ("layout/activity_score_window_0".equals(tag)) {
          return new ActivityScoreWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_window is invalid. Received: " + tag);
      case 35:
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      case 36:
        if ("layout/activity_search_img_history_0".equals(tag)) {
          return new ActivitySearchImgHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_img_history is invalid. Received: " + tag);
      case 37:
        if ("layout/activity_search_picture_preview_0".equals(tag)) {
          return new ActivitySearchPicturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_picture_preview is invalid. Received: " + tag);
      case 38:
        if ("layout/activity_search_picture_result_0".equals(tag)) {
          return new ActivitySearchPictureResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_picture_result is invalid. Received: " + tag);
      case 39:
        if ("layout/activity_section_0".equals(tag)) {
          return new ActivitySectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_section is invalid. Received: " + tag);
      case 40:
        if ("layout/activity_setting_layout_works_0".equals(tag)) {
          return new ActivitySettingLayoutWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_layout_works is invalid. Received: " + tag);
      case 41:
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      case 42:
        if ("layout/activity_txc_webview_0".equals(tag)) {
          return new ActivityTxcWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_txc_webview is invalid. Received: " + tag);
      case 43:
        if ("layout/activity_unlock_content_0".equals(tag)) {
          return new ActivityUnlockContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unlock_content is invalid. Received: " + tag);
      case 44:
        if ("layout/activity_unlocked_window_0".equals(tag)) {
          return new ActivityUnlockedWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unlocked_window is invalid. Received: " + tag);
      case 45:
        if ("layout/activity_user_0".equals(tag)) {
          return new ActivityUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
      case 46:
        if ("layout/activity_user_setting_0".equals(tag)) {
          return new ActivityUserSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_setting is invalid. Received: " + tag);
      case 47:
        if ("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      case 48:
        if ("layout/activity_view_customize_emoji_0".equals(tag)) {
          return new ActivityViewCustomizeEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_customize_emoji is invalid. Received: " + tag);
      case 49:
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      // Case 50 is the last number getDataBinder can route to this method; 51 and higher go to the
      // later groups.
      case 50:
        if ("layout/activity_work_big_img_0".equals(tag)) {
          return new ActivityWorkBigImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_big_img is invalid. Received: " + tag);
    }
    // Reached only for a number with no case here. getDataBinder sends this method only 1 to 50,
    // each of which has a case, and never sends 0, so from that caller the result is always a
    // binding or an exception.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 100, using the same compare-then-construct pattern
   * as bindFirstGroup. This stretch of the alphabet covers the last activity layout at 51, the
   * dialog_, dislike_ and download_ layouts at 52 to 59, every fragment layout at 60 to 89 and the
   * first item layouts at 90 to 100. One method therefore serves layouts of several kinds.
   */
  private ViewDataBinding bindSecondGroup(DataBindingComponent component, View view, int id, Object tag) {
    switch (id) {
      case 51:
        if ("layout/activity_work_detail_0".equals(tag)) {
          return new ActivityWorkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_detail is invalid. Received: " + tag);
      case 52:
        if ("layout/dialog_close_ad_hint_0".equals(tag)) {
          return new DialogCloseAdHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_ad_hint is invalid. Received: " + tag);
      case 53:
        if ("layout/dialog_donate_0".equals(tag)) {
          return new DialogDonateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_donate is invalid. Received: " + tag);
      case 54:
        if ("layout/dialog_gift_0".equals(tag)) {
          return new DialogGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
      case 55:
        if ("layout/dialog_r16_window_0".equals(tag)) {
          return new DialogR16WindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_r16_window is invalid. Received: " + tag);
      case 56:
        if ("layout/dialog_receive_diamond_0".equals(tag)) {
          return new DialogReceiveDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_receive_diamond is invalid. Received: " + tag);
      case 57:
        if ("layout/dialog_search_picture_hint_0".equals(tag)) {
          return new DialogSearchPictureHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search_picture_hint is invalid. Received: " + tag);
      case 58:
        if ("layout/dislike_work_window_0".equals(tag)) {
          return new DislikeWorkWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dislike_work_window is invalid. Received: " + tag);
      case 59:
        if ("layout/download_picture_window_0".equals(tag)) {
          return new DownloadPictureWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_picture_window is invalid. Received: " + tag);
      case 60:
        if ("layout/fragment_ai_zone_0".equals(tag)) {
          return new FragmentAiZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai_zone is invalid. Received: " + tag);
      case 61:
        if ("layout/fragment_all_works_0".equals(tag)) {
          return new FragmentAllWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_works is invalid. Received: " + tag);
      case 62:
        if ("layout/fragment_application_centre_0".equals(tag)) {
          return new FragmentApplicationCentreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_application_centre is invalid. Received: " + tag);
      case 63:
        if ("layout/fragment_article_0".equals(tag)) {
          return new FragmentArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
      case 64:
        if ("layout/fragment_big_image_0".equals(tag)) {
          return new FragmentBigImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_big_image is invalid. Received: " + tag);
      case 65:
        if ("layout/fragment_collect_article_0".equals(tag)) {
          return new FragmentCollectArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_article is invalid. Received: " + tag);
      case 66:
        if ("layout/fragment_collect_folder_0".equals(tag)) {
          return new FragmentCollectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_folder is invalid. Received: " + tag);
      case 67:
        if ("layout/fragment_collect_work_0".equals(tag)) {
          return new FragmentCollectWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_collect_work is invalid. Received: " + tag);
      case 68:
        if ("layout/fragment_customize_emoji_0".equals(tag)) {
          return new FragmentCustomizeEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customize_emoji is invalid. Received: " + tag);
      case 69:
        if ("layout/fragment_date_work_0".equals(tag)) {
          return new FragmentDateWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_date_work is invalid. Received: " + tag);
      case 70:
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new FragmentEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      case 71:
        if ("layout/fragment_filters_work_0".equals(tag)) {
          return new FragmentFiltersWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filters_work is invalid. Received: " + tag);
      // Traced example: R.layout.fragment_home maps to 72, and (72 - 1) / 50 = 1 selects this
      // method. A tag of "layout/fragment_home_0" returns FragmentHomeBindingImpl, while a view
      // tagged "layout/fragment_hot_0" and sent with 72 throws here with that tag in the message.
      case 72:
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      case 73:
        if ("layout/fragment_hot_0".equals(tag)) {
          return new FragmentHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot is invalid. Received: " + tag);
      case 74:
        if ("layout/fragment_level_card_0".equals(tag)) {
          return new FragmentLevelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level_card is invalid. Received: " + tag);
      case 75:
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      case 76:
        if ("layout/fragment_model_0".equals(tag)) {
          return new FragmentModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_model is invalid. Received: " + tag);
      case 77:
        if ("layout/fragment_new_mine_0".equals(tag)) {
          return new FragmentNewMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_mine is invalid. Received: " + tag);
      case 78:
        if ("layout/fragment_observe_0".equals(tag)) {
          return new FragmentObserveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_observe is invalid. Received: " + tag);
      case 79:
        if ("layout/fragment_observeuser_0".equals(tag)) {
          return new FragmentObserveuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_observeuser is invalid. Received: " + tag);
      case 80:
        if ("layout/fragment_painter_0".equals(tag)) {
          return new FragmentPainterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_painter is invalid. Received: " + tag);
      case 81:
        if ("layout/fragment_recent_0".equals(tag)) {
          return new FragmentRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
      case 82:
        if ("layout/fragment_recommend_0".equals(tag)) {
          return new FragmentRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
      case 83:
        if ("layout/fragment_recommend_user_0".equals(tag)) {
          return new FragmentRecommendUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_user is invalid. Received: " + tag);
      case 84:
        if ("layout/fragment_section_0".equals(tag)) {
          return new FragmentSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_section is invalid. Received: " + tag);
      case 85:
        if ("layout/fragment_showcase_0".equals(tag)) {
          return new FragmentShowcaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_showcase is invalid. Received: " + tag);
      case 86:
        if ("layout/fragment_user_base_0".equals(tag)) {
          return new FragmentUserBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_base is invalid. Received: " + tag);
      case 87:
        if ("layout/fragment_vip_card_0".equals(tag)) {
          return new FragmentVipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_card is invalid. Received: " + tag);
      case 88:
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      case 89:
        if ("layout/fragment_work_0".equals(tag)) {
          return new FragmentWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work is invalid. Received: " + tag);
      // Item layouts begin at 90. The boundary at 100 falls inside the item_collect family, so
      // item_collect_work is built here while item_collection, which sorts next, is built by
      // bindThirdGroup.
      case 90:
        if ("layout/item_ai_style_0".equals(tag)) {
          return new ItemAiStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_style is invalid. Received: " + tag);
      case 91:
        if ("layout/item_ai_style_window_0".equals(tag)) {
          return new ItemAiStyleWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_style_window is invalid. Received: " + tag);
      case 92:
        if ("layout/item_ai_work_info_detail_0".equals(tag)) {
          return new ItemAiWorkInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_work_info_detail is invalid. Received: " + tag);
      case 93:
        if ("layout/item_application_centre_0".equals(tag)) {
          return new ItemApplicationCentreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_application_centre is invalid. Received: " + tag);
      case 94:
        if ("layout/item_application_centre_title_0".equals(tag)) {
          return new ItemApplicationCentreTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_application_centre_title is invalid. Received: " + tag);
      case 95:
        if ("layout/item_article_0".equals(tag)) {
          return new ItemArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
      case 96:
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      case 97:
        if ("layout/item_collect_0".equals(tag)) {
          return new ItemCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
      case 98:
        if ("layout/item_collect_children_0".equals(tag)) {
          return new ItemCollectChildrenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_children is invalid. Received: " + tag);
      case 99:
        if ("layout/item_collect_folder_0".equals(tag)) {
          return new ItemCollectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_folder is invalid. Received: " + tag);
      case 100:
        if ("layout/item_collect_work_0".equals(tag)) {
          return new ItemCollectWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_work is invalid. Received: " + tag);
    }
    // As in bindFirstGroup, null is reached only for numbers outside 51 to 100, and getDataBinder
    // does not pass those here.
    return null;
  }

  /**
   * Builds the binding for local numbers 101 to 150, item_collection through model_pop_menu,
   * following the same pattern as the other groups. A tag mismatch here is reported with an
   * IllegalArgumentException naming the layout; none of the 50 cases returns null.
   */
  private ViewDataBinding bindThirdGroup(DataBindingComponent component, View view, int id, Object tag) {
    switch (id) {
      case 101:
        // Each layout name appears in three places: the tag literal, the exception text, and the
        // sparseLayoutIds entry that produced this number. Changing the name in only one of them
        // breaks the match for views of that layout.
        if ("layout/item_collection_0".equals(tag)) {
          return new ItemCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
      // Traced example: R.layout.item_comment maps to 102, and (102 - 1) / 50 = 2 selects this
      // method. Case 102 accepts only "layout/item_comment_0", so a view tagged
      // "layout/item_comment_head_0" and passed with 102 throws instead of being bound as an
      // ItemCommentBindingImpl.
      case 102:
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      case 103:
        if ("layout/item_comment_bottom_0".equals(tag)) {
          return new ItemCommentBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_bottom is invalid. Received: " + tag);
      case 104:
        if ("layout/item_comment_details_title_0".equals(tag)) {
          return new ItemCommentDetailsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_details_title is invalid. Received: " + tag);
      case 105:
        if ("layout/item_comment_head_0".equals(tag)) {
          return new ItemCommentHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_head is invalid. Received: " + tag);
      case 106:
        if ("layout/item_comment_reply_0".equals(tag)) {
          return new ItemCommentReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
      case 107:
        if ("layout/item_common_work_0".equals(tag)) {
          return new ItemCommonWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_work is invalid. Received: " + tag);
      case 108:
        if ("layout/item_customize_emoji_0".equals(tag)) {
          return new ItemCustomizeEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customize_emoji is invalid. Received: " + tag);
      case 109:
        if ("layout/item_customize_manage_emoji_0".equals(tag)) {
          return new ItemCustomizeManageEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customize_manage_emoji is invalid. Received: " + tag);
      case 110:
        if ("layout/item_date_work_0".equals(tag)) {
          return new ItemDateWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_date_work is invalid. Received: " + tag);
      case 111:
        if ("layout/item_detail_work_0".equals(tag)) {
          return new ItemDetailWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_work is invalid. Received: " + tag);
      case 112:
        if ("layout/item_donate_0".equals(tag)) {
          return new ItemDonateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_donate is invalid. Received: " + tag);
      case 113:
        if ("layout/item_download_picture_0".equals(tag)) {
          return new ItemDownloadPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_picture is invalid. Received: " + tag);
      case 114:
        if ("layout/item_dynamic_children_comment_0".equals(tag)) {
          return new ItemDynamicChildrenCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_children_comment is invalid. Received: " + tag);
      case 115:
        if ("layout/item_dynamic_comment_0".equals(tag)) {
          return new ItemDynamicCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_comment is invalid. Received: " + tag);
      case 116:
        if ("layout/item_dynamic_comment_details_0".equals(tag)) {
          return new ItemDynamicCommentDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_comment_details is invalid. Received: " + tag);
      case 117:
        if ("layout/item_emoji_input_0".equals(tag)) {
          return new ItemEmojiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_input is invalid. Received: " + tag);
      case 118:
        if ("layout/item_fans_follow_0".equals(tag)) {
          return new ItemFansFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fans_follow is invalid. Received: " + tag);
      case 119:
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      case 120:
        if ("layout/item_filter_children_0".equals(tag)) {
          return new ItemFilterChildrenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_children is invalid. Received: " + tag);
      case 121:
        if ("layout/item_guess_like_head_0".equals(tag)) {
          return new ItemGuessLikeHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guess_like_head is invalid. Received: " + tag);
      case 122:
        if ("layout/item_image_sketlon_0".equals(tag)) {
          return new ItemImageSketlonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_sketlon is invalid. Received: " + tag);
      case 123:
        if ("layout/item_img_0".equals(tag)) {
          return new ItemImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img is invalid. Received: " + tag);
      case 124:
        if ("layout/item_label_search_0".equals(tag)) {
          return new ItemLabelSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label_search is invalid. Received: " + tag);
      case 125:
        if ("layout/item_label_title_0".equals(tag)) {
          return new ItemLabelTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_label_title is invalid. Received: " + tag);
      case 126:
        if ("layout/item_layout_works_hint_0".equals(tag)) {
          return new ItemLayoutWorksHintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_works_hint is invalid. Received: " + tag);
      case 127:
        if ("layout/item_list_ai_style_0".equals(tag)) {
          return new ItemListAiStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_ai_style is invalid. Received: " + tag);
      case 128:
        if ("layout/item_list_ai_style_config_0".equals(tag)) {
          return new ItemListAiStyleConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_ai_style_config is invalid. Received: " + tag);
      case 129:
        if ("layout/item_model_training_0".equals(tag)) {
          return new ItemModelTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_training is invalid. Received: " + tag);
      case 130:
        if ("layout/item_model_type_0".equals(tag)) {
          return new ItemModelTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_model_type is invalid. Received: " + tag);
      case 131:
        if ("layout/item_new_date_work_0".equals(tag)) {
          return new ItemNewDateWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_date_work is invalid. Received: " + tag);
      case 132:
        if ("layout/item_new_model_header_0".equals(tag)) {
          return new ItemNewModelHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_model_header is invalid. Received: " + tag);
      case 133:
        if ("layout/item_new_model_training_0".equals(tag)) {
          return new ItemNewModelTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_model_training is invalid. Received: " + tag);
      case 134:
        if ("layout/item_observe_recommend_user_0".equals(tag)) {
          return new ItemObserveRecommendUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_observe_recommend_user is invalid. Received: " + tag);
      case 135:
        if ("layout/item_observe_user_0".equals(tag)) {
          return new ItemObserveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_observe_user is invalid. Received: " + tag);
      case 136:
        if ("layout/item_recommend_label_0".equals(tag)) {
          return new ItemRecommendLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_label is invalid. Received: " + tag);
      case 137:
        if ("layout/item_recommend_work_0".equals(tag)) {
          return new ItemRecommendWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_work is invalid. Received: " + tag);
      case 138:
        if ("layout/item_recyclerview_0".equals(tag)) {
          return new ItemRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview is invalid. Received: " + tag);
      case 139:
        if ("layout/item_relevant_search_0".equals(tag)) {
          return new ItemRelevantSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_relevant_search is invalid. Received: " + tag);
      case 140:
        if ("layout/item_search_about_0".equals(tag)) {
          return new ItemSearchAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_about is invalid. Received: " + tag);
      case 141:
        if ("layout/item_search_img_history_0".equals(tag)) {
          return new ItemSearchImgHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_img_history is invalid. Received: " + tag);
      case 142:
        if ("layout/item_select_reminder_user_0".equals(tag)) {
          return new ItemSelectReminderUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_reminder_user is invalid. Received: " + tag);
      case 143:
        if ("layout/item_selected_label_0".equals(tag)) {
          return new ItemSelectedLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_label is invalid. Received: " + tag);
      case 144:
        if ("layout/item_text_color_0".equals(tag)) {
          return new ItemTextColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_color is invalid. Received: " + tag);
      case 145:
        if ("layout/item_unlocked_0".equals(tag)) {
          return new ItemUnlockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unlocked is invalid. Received: " + tag);
      case 146:
        if ("layout/item_unlocked_head_0".equals(tag)) {
          return new ItemUnlockedHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unlocked_head is invalid. Received: " + tag);
      case 147:
        if ("layout/item_user_work_0".equals(tag)) {
          return new ItemUserWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_work is invalid. Received: " + tag);
      case 148:
        if ("layout/item_work_detail_0".equals(tag)) {
          return new ItemWorkDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_detail is invalid. Received: " + tag);
      // item_work_detail at 148 and item_work_details at 149 differ by one letter. Each case
      // accepts only its own tag, so a view of one sent with the other's number throws instead of
      // binding the wrong class.
      case 149:
        if ("layout/item_work_details_0".equals(tag)) {
          return new ItemWorkDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_details is invalid. Received: " + tag);
      // model_pop_menu at 150 is the only layout in this method without the item_ prefix, and the
      // highest number the method receives.
      case 150:
        if ("layout/model_pop_menu_0".equals(tag)) {
          return new ModelPopMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_pop_menu is invalid. Received: " + tag);
    }
    // Null only for numbers outside 101 to 150, none of which getDataBinder sends here.
    return null;
  }

  /**
   * Builds the binding for local numbers 151 to 170, the package_, refresh_, teem_, web_ and
   * window_ layouts. getDataBinder sends this method every number from 151 to 200, but only 20 of
   * them have cases, so 171 to 200 would match nothing and return null.
   */
  private ViewDataBinding bindFourthGroup(DataBindingComponent component, View view, int id, Object tag) {
    switch (id) {
      // 151 is the first number handled here, since (151 - 1) / 50 = 3.
      case 151:
        if ("layout/package_unlocked_dialog_0".equals(tag)) {
          return new PackageUnlockedDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for package_unlocked_dialog is invalid. Received: " + tag);
      case 152:
        if ("layout/package_unlocked_item_0".equals(tag)) {
          return new PackageUnlockedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for package_unlocked_item is invalid. Received: " + tag);
      case 153:
        if ("layout/refresh_header_0".equals(tag)) {
          return new RefreshHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for refresh_header is invalid. Received: " + tag);
      case 154:
        if ("layout/teem_mode_window_0".equals(tag)) {
          return new TeemModeWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teem_mode_window is invalid. Received: " + tag);
      case 155:
        if ("layout/web_view_dialog_0".equals(tag)) {
          return new WebViewDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_view_dialog is invalid. Received: " + tag);
      case 156:
        if ("layout/web_window_emoji_input_0".equals(tag)) {
          return new WebWindowEmojiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_window_emoji_input is invalid. Received: " + tag);
      case 157:
        if ("layout/window_aiwork_info_detail_0".equals(tag)) {
          return new WindowAiworkInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_aiwork_info_detail is invalid. Received: " + tag);
      case 158:
        if ("layout/window_collect_folder_0".equals(tag)) {
          return new WindowCollectFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_collect_folder is invalid. Received: " + tag);
      // window_collect_folder (158) and window_collect_folder_edit (159) share a prefix. Because
      // equals compares the whole string, their tags stay apart, and a view of one cannot be bound
      // by the other's case.
      case 159:
        if ("layout/window_collect_folder_edit_0".equals(tag)) {
          return new WindowCollectFolderEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_collect_folder_edit is invalid. Received: " + tag);
      case 160:
        if ("layout/window_comment_convention_0".equals(tag)) {
          return new WindowCommentConventionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_comment_convention is invalid. Received: " + tag);
      case 161:
        if ("layout/window_common_web_0".equals(tag)) {
          return new WindowCommonWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_common_web is invalid. Received: " + tag);
      case 162:
        if ("layout/window_delete_and_report_0".equals(tag)) {
          return new WindowDeleteAndReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_delete_and_report is invalid. Received: " + tag);
      case 163:
        if ("layout/window_emoji_input_0".equals(tag)) {
          return new WindowEmojiInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_emoji_input is invalid. Received: " + tag);
      case 164:
        if ("layout/window_function_bottom_0".equals(tag)) {
          return new WindowFunctionBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_function_bottom is invalid. Received: " + tag);
      case 165:
        if ("layout/window_select_reminder_user_0".equals(tag)) {
          return new WindowSelectReminderUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_select_reminder_user is invalid. Received: " + tag);
      case 166:
        if ("layout/window_share_chu_zhan_0".equals(tag)) {
          return new WindowShareChuZhanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_share_chu_zhan is invalid. Received: " + tag);
      case 167:
        if ("layout/window_share_photo_0".equals(tag)) {
          return new WindowSharePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_share_photo is invalid. Received: " + tag);
      case 168:
        if ("layout/window_share_web_photo_0".equals(tag)) {
          return new WindowShareWebPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_share_web_photo is invalid. Received: " + tag);
      case 169:
        if ("layout/window_style_filter_0".equals(tag)) {
          return new WindowStyleFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_style_filter is invalid. Received: " + tag);
      // Case 170 is the highest in the class, matching the last entry of sparseLayoutIds and of
      // InnerLayoutIdLookup. Traced example: R.layout.window_use_info gives 170, (170 - 1) / 50 =
      // 3, and the tag "layout/window_use_info_0" yields WindowUseInfoBindingImpl.
      case 170:
        if ("layout/window_use_info_0".equals(tag)) {
          return new WindowUseInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for window_use_info is invalid. Received: " + tag);
    }
    // Null covers any number from 171 up that reaches this method; with the current tables no such
    // number exists.
    return null;
  }

  /**
   * Turns a layout's resource id and its inflated root view into the matching binding. An id found
   * in sparseLayoutIds requires the view to carry a tag and is dispatched to exactly one bind
   * method, which returns a new binding or throws on a wrong tag. An id not found returns null
   * without reading the view, so for such ids even a null view causes no exception. The null tells
   * the caller that this mapper does not own the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int id) {
    // Known resource ids give 1 to 170, and a missing key gives 0. For example,
    // R.layout.activity_main gives 24, while any id not in the table, including layouts whose
    // bindings come from the dependency mappers, gives 0.
    int localizedLayoutId = sparseLayoutIds.get(id);
    // Only a positive number names a layout of this class; 0 skips straight to the final null.
    if(localizedLayoutId > 0) {
      // getTag is called only for known ids, so a null view with a known id fails here with a
      // NullPointerException before any binding is built. The tag is read once, and the same
      // object is passed to the bind method for its string comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag at all gets a RuntimeException here, distinct from the
        // IllegalArgumentException the bind methods throw for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per binding method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division of (localizedLayoutId - 1) by 50 gives 0 for 1 to 50, e.g. (24 - 1) /
        // 50 = 0 and (50 - 1) / 50 = 0. Subtracting 1 first keeps each multiple of 50 in the block
        // below it. Without it, 50 / 50 = 1 would send 50 to bindSecondGroup, which has no case
        // 50, and activity_work_big_img would get null.
        case 0: {
          return bindFirstGroup(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          return bindSecondGroup(component, view, localizedLayoutId, tag);
        }
        // Numbers 101 to 150, e.g. (149 - 1) / 50 = 2 for item_work_details.
        case 2: {
          return bindThirdGroup(component, view, localizedLayoutId, tag);
        }
        // Numbers 151 to 200 land here, e.g. (170 - 1) / 50 = 3, though only 151 to 170 have
        // cases. A block index of 4 or more has no case, so control would leave the switch and
        // reach the final null.
        case 3: {
          return bindFourthGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null is the answer both for ids this class does not know and for a block index without a
    // case; the result alone does not tell those two apart.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. It returns null for a null or empty array
   * and for ids not in sparseLayoutIds. For a known id it requires the first view to carry a tag
   * and throws RuntimeException when it does not. When the tag is present it still returns null,
   * since no bind method is called on this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int id) {
    // Checked first so that views[0] below cannot index an empty array or dereference a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: 0 for unknown ids, 1 to 170 for known ones.
    int localizedLayoutId = sparseLayoutIds.get(id);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected; if that element is null and the id is known, getTag
      // raises a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both a known id whose first view has a tag and any unknown id end here with null.
    return null;
  }

  /**
   * Reverses the tag checks in the bind methods: given a root view's tag string, it returns the
   * resource id of the layout that tag belongs to. The result is a resource id, not a local
   * number, so it is what getDataBinder expects. For example, "layout/activity_main_0" gives
   * R.layout.activity_main, which getDataBinder then maps to 24 and binds in bindFirstGroup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null, and the code below would turn that into 0. This
    // early return therefore gives the same result but avoids loading InnerLayoutIdLookup on that
    // path.
    if (tag == null) {
      return 0;
    }
    // The first read initializes InnerLayoutIdLookup and builds its 170-entry map. Matching is
    // exact string equality, so a bare layout name such as "activity_main", or a tag with another
    // suffix such as "layout/activity_main_1", is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing entry from being unboxed, which would throw
    // NullPointerException. An unknown tag returns 0, and getDataBinder answers 0 with null
    // because no R.layout resource id is 0, so 0 is never a key in sparseLayoutIds.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder for the BR id-to-name table read by convertBrIdToString. As a nested static class it is
   * initialized only when sKeys is first read, so the table is not built until a name is
   * requested. Java class initialization runs the static block once, even if several threads make
   * that first read together.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 15 matches the 15 ids put below, 0 to 14. The ids are dense, so every id in that
     * range has a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
        // Id 0 is "_all", the name the data-binding library reserves for a change notification
        // that covers all properties; the named variables start at 1.
        sKeys.put(0, "_all");
        // Ids after 0 follow the alphabetical order of the names, one per name: "code" is 1 and
        // "vm" is 14. "present" sorts before "presenter", so they take 5 and 6 as two separate
        // variables, and looking up 5 never yields "presenter".
        sKeys.put(1, "code");
        sKeys.put(2, "etStr");
        sKeys.put(3, "loginWay");
        sKeys.put(4, "phone");
        sKeys.put(5, "present");
        sKeys.put(6, "presenter");
        sKeys.put(7, "showGetPainter");
        sKeys.put(8, "showOtherLogin");
        sKeys.put(9, "showWindow");
        sKeys.put(10, "stringUtil");
        sKeys.put(11, "useOld");
        sKeys.put(12, "view");
        sKeys.put(13, "viewModel");
        // 14 is the highest id, so convertBrIdToString returns null for 15 and above.
        sKeys.put(14, "vm");
    }
  }

  /**
   * Holder for the map from tag string to resource id that getLayoutId reads; like InnerBrLookup,
   * it is built when sKeys is first read. It has one entry for each of the 170 layouts in
   * sparseLayoutIds, keyed by the same "layout/<name>_0" strings the bind methods compare against.
   * A tag that getLayoutId resolves is therefore also accepted by the matching bind case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With standard HashMap sizing, a requested capacity of 170 rounds up to a 256-slot table
     * whose resize threshold at load factor 0.75 is 192. The 170 puts below therefore finish
     * without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(170);

    static {
        // Values are R.layout resource ids, the same numbers used as keys in sparseLayoutIds, not
        // the local numbers 1 to 170. The entries follow the same alphabetical order as the static
        // block, although the HashMap does not depend on that order.
        sKeys.put("layout/activity_algorithm_notice_0", com.pellerex.ai.R.layout.activity_algorithm_notice);
        sKeys.put("layout/activity_article_detail_0", com.pellerex.ai.R.layout.activity_article_detail);
        sKeys.put("layout/activity_big_img_0", com.pellerex.ai.R.layout.activity_big_img);
        sKeys.put("layout/activity_collect_0", com.pellerex.ai.R.layout.activity_collect);
        sKeys.put("layout/activity_collect_info_0", com.pellerex.ai.R.layout.activity_collect_info);
        sKeys.put("layout/activity_collect_info2_0", com.pellerex.ai.R.layout.activity_collect_info2);
        sKeys.put("layout/activity_comment_0", com.pellerex.ai.R.layout.activity_comment);
        sKeys.put("layout/activity_common_work_0", com.pellerex.ai.R.layout.activity_common_work);
        sKeys.put("layout/activity_crop_model_training_0", com.pellerex.ai.R.layout.activity_crop_model_training);
        sKeys.put("layout/activity_customize_emoji_manager_0", com.pellerex.ai.R.layout.activity_customize_emoji_manager);
        sKeys.put("layout/activity_customize_emoji_preview_0", com.pellerex.ai.R.layout.activity_customize_emoji_preview);
        sKeys.put("layout/activity_dark_mode_0", com.pellerex.ai.R.layout.activity_dark_mode);
        sKeys.put("layout/activity_dynamic_comment_detail_0", com.pellerex.ai.R.layout.activity_dynamic_comment_detail);
        sKeys.put("layout/activity_edit_name_0", com.pellerex.ai.R.layout.activity_edit_name);
        sKeys.put("layout/activity_fans_and_follow_0", com.pellerex.ai.R.layout.activity_fans_and_follow);
        sKeys.put("layout/activity_gif_0", com.pellerex.ai.R.layout.activity_gif);
        sKeys.put("layout/activity_gift_preview_0", com.pellerex.ai.R.layout.activity_gift_preview);
        sKeys.put("layout/activity_hst_ad_window_0", com.pellerex.ai.R.layout.activity_hst_ad_window);
        sKeys.put("layout/activity_improve_personal_info_0", com.pellerex.ai.R.layout.activity_improve_personal_info);
        sKeys.put("layout/activity_information_inventory_0", com.pellerex.ai.R.layout.activity_information_inventory);
        sKeys.put("layout/activity_label_0", com.pellerex.ai.R.layout.activity_label);
        sKeys.put("layout/activity_login_0", com.pellerex.ai.R.layout.activity_login);
        sKeys.put("layout/activity_login_select_0", com.pellerex.ai.R.layout.activity_login_select);
        sKeys.put("layout/activity_main_0", com.pellerex.ai.R.layout.activity_main);
        sKeys.put("layout/activity_mine_detail_0", com.pellerex.ai.R.layout.activity_mine_detail);
        sKeys.put("layout/activity_model_training_0", com.pellerex.ai.R.layout.activity_model_training);
        sKeys.put("layout/activity_my_collect_0", com.pellerex.ai.R.layout.activity_my_collect);
        sKeys.put("layout/activity_my_history_0", com.pellerex.ai.R.layout.activity_my_history);
        sKeys.put("layout/activity_my_like_0", com.pellerex.ai.R.layout.activity_my_like);
        sKeys.put("layout/activity_new_model_training_0", com.pellerex.ai.R.layout.activity_new_model_training);
        sKeys.put("layout/activity_painter_0", com.pellerex.ai.R.layout.activity_painter);
        sKeys.put("layout/activity_painter_creativity_0", com.pellerex.ai.R.layout.activity_painter_creativity);
        sKeys.put("layout/activity_preview_0", com.pellerex.ai.R.layout.activity_preview);
        sKeys.put("layout/activity_score_window_0", com.pellerex.ai.R.layout.activity_score_window);
        sKeys.put("layout/activity_search_0", com.pellerex.ai.R.layout.activity_search);
        sKeys.put("layout/activity_search_img_history_0", com.pellerex.ai.R.layout.activity_search_img_history);
        sKeys.put("layout/activity_search_picture_preview_0", com.pellerex.ai.R.layout.activity_search_picture_preview);
        sKeys.put("layout/activity_search_picture_result_0", com.pellerex.ai.R.layout.activity_search_picture_result);
        sKeys.put("layout/activity_section_0", com.pellerex.ai.R.layout.activity_section);
        sKeys.put("layout/activity_setting_layout_works_0", com.pellerex.ai.R.layout.activity_setting_layout_works);
        sKeys.put("layout/activity_test_0", com.pellerex.ai.R.layout.activity_test);
        sKeys.put("layout/activity_txc_webview_0", com.pellerex.ai.R.layout.activity_txc_webview);
        sKeys.put("layout/activity_unlock_content_0", com.pellerex.ai.R.layout.activity_unlock_content);
        sKeys.put("layout/activity_unlocked_window_0", com.pellerex.ai.R.layout.activity_unlocked_window);
        sKeys.put("layout/activity_user_0", com.pellerex.ai.R.layout.activity_user);
        sKeys.put("layout/activity_user_setting_0", com.pellerex.ai.R.layout.activity_user_setting);
        sKeys.put("layout/activity_video_play_0", com.pellerex.ai.R.layout.activity_video_play);
        sKeys.put("layout/activity_view_customize_emoji_0", com.pellerex.ai.R.layout.activity_view_customize_emoji);
        sKeys.put("layout/activity_webview_0", com.pellerex.ai.R.layout.activity_webview);
        sKeys.put("layout/activity_work_big_img_0", com.pellerex.ai.R.layout.activity_work_big_img);
        sKeys.put("layout/activity_work_detail_0", com.pellerex.ai.R.layout.activity_work_detail);
        sKeys.put("layout/dialog_close_ad_hint_0", com.pellerex.ai.R.layout.dialog_close_ad_hint);
        sKeys.put("layout/dialog_donate_0", com.pellerex.ai.R.layout.dialog_donate);
        sKeys.put("layout/dialog_gift_0", com.pellerex.ai.R.layout.dialog_gift);
        sKeys.put("layout/dialog_r16_window_0", com.pellerex.ai.R.layout.dialog_r16_window);
        sKeys.put("layout/dialog_receive_diamond_0", com.pellerex.ai.R.layout.dialog_receive_diamond);
        sKeys.put("layout/dialog_search_picture_hint_0", com.pellerex.ai.R.layout.dialog_search_picture_hint);
        sKeys.put("layout/dislike_work_window_0", com.pellerex.ai.R.layout.dislike_work_window);
        sKeys.put("layout/download_picture_window_0", com.pellerex.ai.R.layout.download_picture_window);
        sKeys.put("layout/fragment_ai_zone_0", com.pellerex.ai.R.layout.fragment_ai_zone);
        sKeys.put("layout/fragment_all_works_0", com.pellerex.ai.R.layout.fragment_all_works);
        sKeys.put("layout/fragment_application_centre_0", com.pellerex.ai.R.layout.fragment_application_centre);
        sKeys.put("layout/fragment_article_0", com.pellerex.ai.R.layout.fragment_article);
        sKeys.put("layout/fragment_big_image_0", com.pellerex.ai.R.layout.fragment_big_image);
        sKeys.put("layout/fragment_collect_article_0", com.pellerex.ai.R.layout.fragment_collect_article);
        sKeys.put("layout/fragment_collect_folder_0", com.pellerex.ai.R.layout.fragment_collect_folder);
        sKeys.put("layout/fragment_collect_work_0", com.pellerex.ai.R.layout.fragment_collect_work);
        sKeys.put("layout/fragment_customize_emoji_0", com.pellerex.ai.R.layout.fragment_customize_emoji);
        sKeys.put("layout/fragment_date_work_0", com.pellerex.ai.R.layout.fragment_date_work);
        sKeys.put("layout/fragment_emoji_0", com.pellerex.ai.R.layout.fragment_emoji);
        sKeys.put("layout/fragment_filters_work_0", com.pellerex.ai.R.layout.fragment_filters_work);
        sKeys.put("layout/fragment_home_0", com.pellerex.ai.R.layout.fragment_home);
        sKeys.put("layout/fragment_hot_0", com.pellerex.ai.R.layout.fragment_hot);
        sKeys.put("layout/fragment_level_card_0", com.pellerex.ai.R.layout.fragment_level_card);
        sKeys.put("layout/fragment_mine_0", com.pellerex.ai.R.layout.fragment_mine);
        sKeys.put("layout/fragment_model_0", com.pellerex.ai.R.layout.fragment_model);
        sKeys.put("layout/fragment_new_mine_0", com.pellerex.ai.R.layout.fragment_new_mine);
        sKeys.put("layout/fragment_observe_0", com.pellerex.ai.R.layout.fragment_observe);
        sKeys.put("layout/fragment_observeuser_0", com.pellerex.ai.R.layout.fragment_observeuser);
        sKeys.put("layout/fragment_painter_0", com.pellerex.ai.R.layout.fragment_painter);
        sKeys.put("layout/fragment_recent_0", com.pellerex.ai.R.layout.fragment_recent);
        sKeys.put("layout/fragment_recommend_0", com.pellerex.ai.R.layout.fragment_recommend);
        sKeys.put("layout/fragment_recommend_user_0", com.pellerex.ai.R.layout.fragment_recommend_user);
        sKeys.put("layout/fragment_section_0", com.pellerex.ai.R.layout.fragment_section);
        sKeys.put("layout/fragment_showcase_0", com.pellerex.ai.R.layout.fragment_showcase);
        sKeys.put("layout/fragment_user_base_0", com.pellerex.ai.R.layout.fragment_user_base);
        sKeys.put("layout/fragment_vip_card_0", com.pellerex.ai.R.layout.fragment_vip_card);
        sKeys.put("layout/fragment_web_0", com.pellerex.ai.R.layout.fragment_web);
        sKeys.put("layout/fragment_work_0", com.pellerex.ai.R.layout.fragment_work);
        sKeys.put("layout/item_ai_style_0", com.pellerex.ai.R.layout.item_ai_style);
        sKeys.put("layout/item_ai_style_window_0", com.pellerex.ai.R.layout.item_ai_style_window);
        sKeys.put("layout/item_ai_work_info_detail_0", com.pellerex.ai.R.layout.item_ai_work_info_detail);
        sKeys.put("layout/item_application_centre_0", com.pellerex.ai.R.layout.item_application_centre);
        sKeys.put("layout/item_application_centre_title_0", com.pellerex.ai.R.layout.item_application_centre_title);
        sKeys.put("layout/item_article_0", com.pellerex.ai.R.layout.item_article);
        sKeys.put("layout/item_banner_0", com.pellerex.ai.R.layout.item_banner);
        sKeys.put("layout/item_collect_0", com.pellerex.ai.R.layout.item_collect);
        sKeys.put("layout/item_collect_children_0", com.pellerex.ai.R.layout.item_collect_children);
        sKeys.put("layout/item_collect_folder_0", com.pellerex.ai.R.layout.item_collect_folder);
        sKeys.put("layout/item_collect_work_0", com.pellerex.ai.R.layout.item_collect_work);
        sKeys.put("layout/item_collection_0", com.pellerex.ai.R.layout.item_collection);
        sKeys.put("layout/item_comment_0", com.pellerex.ai.R.layout.item_comment);
        sKeys.put("layout/item_comment_bottom_0", com.pellerex.ai.R.layout.item_comment_bottom);
        sKeys.put("layout/item_comment_details_title_0", com.pellerex.ai.R.layout.item_comment_details_title);
        sKeys.put("layout/item_comment_head_0", com.pellerex.ai.R.layout.item_comment_head);
        sKeys.put("layout/item_comment_reply_0", com.pellerex.ai.R.layout.item_comment_reply);
        sKeys.put("layout/item_common_work_0", com.pellerex.ai.R.layout.item_common_work);
        sKeys.put("layout/item_customize_emoji_0", com.pellerex.ai.R.layout.item_customize_emoji);
        sKeys.put("layout/item_customize_manage_emoji_0", com.pellerex.ai.R.layout.item_customize_manage_emoji);
        sKeys.put("layout/item_date_work_0", com.pellerex.ai.R.layout.item_date_work);
        sKeys.put("layout/item_detail_work_0", com.pellerex.ai.R.layout.item_detail_work);
        sKeys.put("layout/item_donate_0", com.pellerex.ai.R.layout.item_donate);
        sKeys.put("layout/item_download_picture_0", com.pellerex.ai.R.layout.item_download_picture);
        sKeys.put("layout/item_dynamic_children_comment_0", com.pellerex.ai.R.layout.item_dynamic_children_comment);
        sKeys.put("layout/item_dynamic_comment_0", com.pellerex.ai.R.layout.item_dynamic_comment);
        sKeys.put("layout/item_dynamic_comment_details_0", com.pellerex.ai.R.layout.item_dynamic_comment_details);
        sKeys.put("layout/item_emoji_input_0", com.pellerex.ai.R.layout.item_emoji_input);
        sKeys.put("layout/item_fans_follow_0", com.pellerex.ai.R.layout.item_fans_follow);
        sKeys.put("layout/item_filter_0", com.pellerex.ai.R.layout.item_filter);
        sKeys.put("layout/item_filter_children_0", com.pellerex.ai.R.layout.item_filter_children);
        sKeys.put("layout/item_guess_like_head_0", com.pellerex.ai.R.layout.item_guess_like_head);
        sKeys.put("layout/item_image_sketlon_0", com.pellerex.ai.R.layout.item_image_sketlon);
        sKeys.put("layout/item_img_0", com.pellerex.ai.R.layout.item_img);
        sKeys.put("layout/item_label_search_0", com.pellerex.ai.R.layout.item_label_search);
        sKeys.put("layout/item_label_title_0", com.pellerex.ai.R.layout.item_label_title);
        sKeys.put("layout/item_layout_works_hint_0", com.pellerex.ai.R.layout.item_layout_works_hint);
        sKeys.put("layout/item_list_ai_style_0", com.pellerex.ai.R.layout.item_list_ai_style);
        sKeys.put("layout/item_list_ai_style_config_0", com.pellerex.ai.R.layout.item_list_ai_style_config);
        sKeys.put("layout/item_model_training_0", com.pellerex.ai.R.layout.item_model_training);
        sKeys.put("layout/item_model_type_0", com.pellerex.ai.R.layout.item_model_type);
        sKeys.put("layout/item_new_date_work_0", com.pellerex.ai.R.layout.item_new_date_work);
        sKeys.put("layout/item_new_model_header_0", com.pellerex.ai.R.layout.item_new_model_header);
        sKeys.put("layout/item_new_model_training_0", com.pellerex.ai.R.layout.item_new_model_training);
        sKeys.put("layout/item_observe_recommend_user_0", com.pellerex.ai.R.layout.item_observe_recommend_user);
        sKeys.put("layout/item_observe_user_0", com.pellerex.ai.R.layout.item_observe_user);
        sKeys.put("layout/item_recommend_label_0", com.pellerex.ai.R.layout.item_recommend_label);
        sKeys.put("layout/item_recommend_work_0", com.pellerex.ai.R.layout.item_recommend_work);
        sKeys.put("layout/item_recyclerview_0", com.pellerex.ai.R.layout.item_recyclerview);
        sKeys.put("layout/item_relevant_search_0", com.pellerex.ai.R.layout.item_relevant_search);
        sKeys.put("layout/item_search_about_0", com.pellerex.ai.R.layout.item_search_about);
        sKeys.put("layout/item_search_img_history_0", com.pellerex.ai.R.layout.item_search_img_history);
        sKeys.put("layout/item_select_reminder_user_0", com.pellerex.ai.R.layout.item_select_reminder_user);
        sKeys.put("layout/item_selected_label_0", com.pellerex.ai.R.layout.item_selected_label);
        sKeys.put("layout/item_text_color_0", com.pellerex.ai.R.layout.item_text_color);
        sKeys.put("layout/item_unlocked_0", com.pellerex.ai.R.layout.item_unlocked);
        sKeys.put("layout/item_unlocked_head_0", com.pellerex.ai.R.layout.item_unlocked_head);
        sKeys.put("layout/item_user_work_0", com.pellerex.ai.R.layout.item_user_work);
        sKeys.put("layout/item_work_detail_0", com.pellerex.ai.R.layout.item_work_detail);
        sKeys.put("layout/item_work_details_0", com.pellerex.ai.R.layout.item_work_details);
        sKeys.put("layout/model_pop_menu_0", com.pellerex.ai.R.layout.model_pop_menu);
        sKeys.put("layout/package_unlocked_dialog_0", com.pellerex.ai.R.layout.package_unlocked_dialog);
        sKeys.put("layout/package_unlocked_item_0", com.pellerex.ai.R.layout.package_unlocked_item);
        sKeys.put("layout/refresh_header_0", com.pellerex.ai.R.layout.refresh_header);
        sKeys.put("layout/teem_mode_window_0", com.pellerex.ai.R.layout.teem_mode_window);
        sKeys.put("layout/web_view_dialog_0", com.pellerex.ai.R.layout.web_view_dialog);
        sKeys.put("layout/web_window_emoji_input_0", com.pellerex.ai.R.layout.web_window_emoji_input);
        sKeys.put("layout/window_aiwork_info_detail_0", com.pellerex.ai.R.layout.window_aiwork_info_detail);
        sKeys.put("layout/window_collect_folder_0", com.pellerex.ai.R.layout.window_collect_folder);
        sKeys.put("layout/window_collect_folder_edit_0", com.pellerex.ai.R.layout.window_collect_folder_edit);
        sKeys.put("layout/window_comment_convention_0", com.pellerex.ai.R.layout.window_comment_convention);
        sKeys.put("layout/window_common_web_0", com.pellerex.ai.R.layout.window_common_web);
        sKeys.put("layout/window_delete_and_report_0", com.pellerex.ai.R.layout.window_delete_and_report);
        sKeys.put("layout/window_emoji_input_0", com.pellerex.ai.R.layout.window_emoji_input);
        sKeys.put("layout/window_function_bottom_0", com.pellerex.ai.R.layout.window_function_bottom);
        sKeys.put("layout/window_select_reminder_user_0", com.pellerex.ai.R.layout.window_select_reminder_user);
        sKeys.put("layout/window_share_chu_zhan_0", com.pellerex.ai.R.layout.window_share_chu_zhan);
        sKeys.put("layout/window_share_photo_0", com.pellerex.ai.R.layout.window_share_photo);
        sKeys.put("layout/window_share_web_photo_0", com.pellerex.ai.R.layout.window_share_web_photo);
        sKeys.put("layout/window_style_filter_0", com.pellerex.ai.R.layout.window_style_filter);
        // Last of the 170 entries. A layout added to sparseLayoutIds and to a bind method also
        // needs its tag here; otherwise getLayoutId returns 0 for views of that layout even though
        // getDataBinder could bind them.
        sKeys.put("layout/window_use_info_0", com.pellerex.ai.R.layout.window_use_info);
    }
  }
}
