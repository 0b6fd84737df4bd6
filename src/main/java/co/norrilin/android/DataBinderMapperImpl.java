/*
 * Maps layout resource ids to generated binding classes, so a binding can be built for an inflated
 * view. A static SparseIntArray turns each R.layout id into a dense local number from 1 to 190.
 * The single-view getDataBinder uses that number to pick one of four createBindingGroup methods,
 * each covering 50 numbers. Each group method's switch checks the root view's tag against the
 * expected "layout/<name>_0" string and then constructs the binding. The View[] form handles only
 * activity_select_skills, getLayoutId goes from a tag back to a layout id by reflection on
 * R.layout, and collectDependencies names two other mappers. All lookup state is static and filled
 * once when the class is initialised, so every method only reads it.
 */
package co.norrilin.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.norrilin.android.databinding.ActivityAboutUsBindingImpl;
import co.norrilin.android.databinding.ActivityFeelingTypeBindingImpl;
import co.norrilin.android.databinding.ActivityLeaderboardPageBindingImpl;
import co.norrilin.android.databinding.ActivityLearningPageBindingImpl;
import co.norrilin.android.databinding.ActivityMultipleContentDetailBindingImpl;
import co.norrilin.android.databinding.ActivityMultipleMediaPickerV2BindingImpl;
import co.norrilin.android.databinding.ActivityPointsHistoryPageBindingImpl;
import co.norrilin.android.databinding.ActivityPostBindingImpl;
import co.norrilin.android.databinding.ActivityPostComposerV2BindingImpl;
import co.norrilin.android.databinding.ActivityPulseSurveyFieldBindingImpl;
import co.norrilin.android.databinding.ActivityPulseSurveyListBindingImpl;
import co.norrilin.android.databinding.ActivityPulseSurveySummaryBindingImpl;
import co.norrilin.android.databinding.ActivityRecognitionTargetBindingImpl;
import co.norrilin.android.databinding.ActivitySearchBindingImpl;
import co.norrilin.android.databinding.ActivitySelectKeyBehaviorBindingImpl;
import co.norrilin.android.databinding.ActivitySelectSkillsBindingImpl;
import co.norrilin.android.databinding.ActivitySsoAuthBindingImpl;
import co.norrilin.android.databinding.ActivitySsoLogoutBindingImpl;
import co.norrilin.android.databinding.BsdFragmentEventCategoryBindingImpl;
import co.norrilin.android.databinding.BsdFragmentRecognitionInfoBindingImpl;
import co.norrilin.android.databinding.DialogAddLinkBindingImpl;
import co.norrilin.android.databinding.DialogEmployeeBindingImpl;
import co.norrilin.android.databinding.DialogInAppNotificationBindingImpl;
import co.norrilin.android.databinding.DialogLoadtoastBindingImpl;
import co.norrilin.android.databinding.DialogPopupQuizBindingImpl;
import co.norrilin.android.databinding.DialogPopupQuizQuestionBindingImpl;
import co.norrilin.android.databinding.DialogPopupQuizStartBindingImpl;
import co.norrilin.android.databinding.DialogPopupQuizSummaryBindingImpl;
import co.norrilin.android.databinding.DialogPulseSurveyStartBindingImpl;
import co.norrilin.android.databinding.FragmentFeedBindingImpl;
import co.norrilin.android.databinding.FragmentLeaderboardBindingImpl;
import co.norrilin.android.databinding.FragmentLeaderboardItemBindingImpl;
import co.norrilin.android.databinding.FragmentLearningHistoryBindingImpl;
import co.norrilin.android.databinding.FragmentPointsBindingImpl;
import co.norrilin.android.databinding.FragmentPopupQuizQuestionBindingImpl;
import co.norrilin.android.databinding.FragmentPulseSurveyFieldBindingImpl;
import co.norrilin.android.databinding.FragmentPulseSurveyListBindingImpl;
import co.norrilin.android.databinding.FragmentSelectEmployeeForRecognitionBindingImpl;
import co.norrilin.android.databinding.FragmentSelectGroupForRecognitionTargetBindingImpl;
import co.norrilin.android.databinding.FragmentSurveyEndBindingImpl;
import co.norrilin.android.databinding.FragmentSurveyFieldBindingImpl;
import co.norrilin.android.databinding.FragmentSurveyQuestionBindingImpl;
import co.norrilin.android.databinding.FragmentSurveyStartBindingImpl;
import co.norrilin.android.databinding.HomeDropdownBindingImpl;
import co.norrilin.android.databinding.IncludeFabMainMenuBindingImpl;
import co.norrilin.android.databinding.ItemAboutUsValueBindingImpl;
import co.norrilin.android.databinding.ItemEmptyListPointsBindingImpl;
import co.norrilin.android.databinding.ItemEmptySpace100dpBindingImpl;
import co.norrilin.android.databinding.ItemEventCategoryBindingImpl;
import co.norrilin.android.databinding.ItemGalleryPickerV2BindingImpl;
import co.norrilin.android.databinding.ItemGroupSelectableBindingImpl;
import co.norrilin.android.databinding.ItemHashtagMentionBindingImpl;
import co.norrilin.android.databinding.ItemHeaderCommonBindingImpl;
import co.norrilin.android.databinding.ItemLeaderboardBindingImpl;
import co.norrilin.android.databinding.ItemLeaderboardSmallBindingImpl;
import co.norrilin.android.databinding.ItemLearningHistoryBindingImpl;
import co.norrilin.android.databinding.ItemLearningViewAllBindingImpl;
import co.norrilin.android.databinding.ItemLoadingBindingImpl;
import co.norrilin.android.databinding.ItemMainFabBindingImpl;
import co.norrilin.android.databinding.ItemMultipleMediaBindingImpl;
import co.norrilin.android.databinding.ItemMultiplePhotosVideosBindingImpl;
import co.norrilin.android.databinding.ItemPopupQuizOptionBindingImpl;
import co.norrilin.android.databinding.ItemSurveyListBindingImpl;
import co.norrilin.android.databinding.ItemSurveySummaryBindingImpl;
import co.norrilin.android.databinding.ItemUserMentionBindingImpl;
import co.norrilin.android.databinding.ItemUserSelectedBindingImpl;
import co.norrilin.android.databinding.LayoutBottomHomeNavigationBindingImpl;
import co.norrilin.android.databinding.LayoutChooseLabelBindingImpl;
import co.norrilin.android.databinding.RowCommentDeletedBindingImpl;
import co.norrilin.android.databinding.RowEmployeeSelectableBindingImpl;
import co.norrilin.android.databinding.RowMultipleFileBindingImpl;
import co.norrilin.android.databinding.RowMultipleMediaBindingImpl;
import co.norrilin.android.databinding.V2ActivityActivationBindingImpl;
import co.norrilin.android.databinding.V2ActivityBootstrapBindingImpl;
import co.norrilin.android.databinding.V2ActivityChangePasswordBindingImpl;
import co.norrilin.android.databinding.V2ActivityConversationBindingImpl;
import co.norrilin.android.databinding.V2ActivityCreatePollBindingImpl;
import co.norrilin.android.databinding.V2ActivityCustomReasonBindingImpl;
import co.norrilin.android.databinding.V2ActivityEditProfileBindingImpl;
import co.norrilin.android.databinding.V2ActivityEmailLoginBindingImpl;
import co.norrilin.android.databinding.V2ActivityFeedWithFabBindingImpl;
import co.norrilin.android.databinding.V2ActivityFeelingReasonBindingImpl;
import co.norrilin.android.databinding.V2ActivityFeelingStickerBindingImpl;
import co.norrilin.android.databinding.V2ActivityFileDetailBindingImpl;
import co.norrilin.android.databinding.V2ActivityGeneralFeedBindingImpl;
import co.norrilin.android.databinding.V2ActivityGroupDetailBindingImpl;
import co.norrilin.android.databinding.V2ActivityGroupNameBindingImpl;
import co.norrilin.android.databinding.V2ActivityGroupVisibilityBindingImpl;
import co.norrilin.android.databinding.V2ActivityHelpBindingImpl;
import co.norrilin.android.databinding.V2ActivityKeyBehaviorBindingImpl;
import co.norrilin.android.databinding.V2ActivityLearningDetailBindingImpl;
import co.norrilin.android.databinding.V2ActivityListConversationsBindingImpl;
import co.norrilin.android.databinding.V2ActivityLoginBindingImpl;
import co.norrilin.android.databinding.V2ActivityMainBindingImpl;
import co.norrilin.android.databinding.V2ActivityOnBoardBindingImpl;
import co.norrilin.android.databinding.V2ActivityOrganizationNameBindingImpl;
import co.norrilin.android.databinding.V2ActivityProfileFeedBindingImpl;
import co.norrilin.android.databinding.V2ActivityRemindOrgNameBindingImpl;
import co.norrilin.android.databinding.V2ActivityResetPasswordBindingImpl;
import co.norrilin.android.databinding.V2ActivitySearchBindingImpl;
import co.norrilin.android.databinding.V2ActivitySelectColleagueBindingImpl;
import co.norrilin.android.databinding.V2ActivitySelectGroupBindingImpl;
import co.norrilin.android.databinding.V2ActivitySelectValueBindingImpl;
import co.norrilin.android.databinding.V2ActivityThoughtDetailBindingImpl;
import co.norrilin.android.databinding.V2ActivityUserProfileBindingImpl;
import co.norrilin.android.databinding.V2ActivityVerificationCodeBindingImpl;
import co.norrilin.android.databinding.V2ActivityVerificationMethodBindingImpl;
import co.norrilin.android.databinding.V2ActivityVerificationPhoneBindingImpl;
import co.norrilin.android.databinding.V2ActivityVideoPlayerBindingImpl;
import co.norrilin.android.databinding.V2BsdfragmentDownloadMediaBindingImpl;
import co.norrilin.android.databinding.V2BsdfragmentOptionMenuBindingImpl;
import co.norrilin.android.databinding.V2DialogFragmentBindingImpl;
import co.norrilin.android.databinding.V2FragmentActivitiesBindingImpl;
import co.norrilin.android.databinding.V2FragmentColleaguesBindingImpl;
import co.norrilin.android.databinding.V2FragmentContentOnBoardBindingImpl;
import co.norrilin.android.databinding.V2FragmentGalleryPickerBindingImpl;
import co.norrilin.android.databinding.V2FragmentHomeBindingImpl;
import co.norrilin.android.databinding.V2FragmentLearningBindingImpl;
import co.norrilin.android.databinding.V2FragmentLearningItemBindingImpl;
import co.norrilin.android.databinding.V2FragmentLearningPageBindingImpl;
import co.norrilin.android.databinding.V2FragmentListActivitiesBindingImpl;
import co.norrilin.android.databinding.V2FragmentPicturePickerBindingImpl;
import co.norrilin.android.databinding.V2FragmentSelectGroupBindingImpl;
import co.norrilin.android.databinding.V2FragmentSkillsBindingImpl;
import co.norrilin.android.databinding.V2FragmentUserProfileBindingImpl;
import co.norrilin.android.databinding.V2FragmentValuesBindingImpl;
import co.norrilin.android.databinding.V2FragmentVideoPickerBindingImpl;
import co.norrilin.android.databinding.V2HomeFragmentBindingImpl;
import co.norrilin.android.databinding.V2IncludeCommentBindingImpl;
import co.norrilin.android.databinding.V2IncludeCommentInputBindingImpl;
import co.norrilin.android.databinding.V2IncludeFabMainMenuBindingImpl;
import co.norrilin.android.databinding.V2IncludeLabelLayoutBindingImpl;
import co.norrilin.android.databinding.V2IncludeLovesCommentsTotalBarBindingImpl;
import co.norrilin.android.databinding.V2IncludeNewMoreCommentsBindingImpl;
import co.norrilin.android.databinding.V2IncludeRibbonFooterBindingImpl;
import co.norrilin.android.databinding.V2IncludeRibbonHeaderBindingImpl;
import co.norrilin.android.databinding.V2IncludeShareEndBindingImpl;
import co.norrilin.android.databinding.V2ItemActivitiesBindingImpl;
import co.norrilin.android.databinding.V2ItemActivityBindingImpl;
import co.norrilin.android.databinding.V2ItemAuthMethodBindingImpl;
import co.norrilin.android.databinding.V2ItemColleagueBindingImpl;
import co.norrilin.android.databinding.V2ItemConversationBindingImpl;
import co.norrilin.android.databinding.V2ItemConversationEmptyBindingImpl;
import co.norrilin.android.databinding.V2ItemConversationMessageLeftBindingImpl;
import co.norrilin.android.databinding.V2ItemConversationMessageRightBindingImpl;
import co.norrilin.android.databinding.V2ItemEmptyBindingImpl;
import co.norrilin.android.databinding.V2ItemEmptyListActivitiesBindingImpl;
import co.norrilin.android.databinding.V2ItemEmptyListColleagueBindingImpl;
import co.norrilin.android.databinding.V2ItemEmptyListSelectValueBindingImpl;
import co.norrilin.android.databinding.V2ItemFeelingReasonBindingImpl;
import co.norrilin.android.databinding.V2ItemFeelingStickerBindingImpl;
import co.norrilin.android.databinding.V2ItemFeelingTypeBindingImpl;
import co.norrilin.android.databinding.V2ItemGroupBindingImpl;
import co.norrilin.android.databinding.V2ItemGroupMemberBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightAttachmentBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightEmptyBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightLinkBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightMultipleBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightMultipleContentBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightPhotoBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightPollBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightPostBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightRecognitionBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightRecognitionGroupBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightUnknownBindingImpl;
import co.norrilin.android.databinding.V2ItemHighlightVideoBindingImpl;
import co.norrilin.android.databinding.V2ItemHomeBindingImpl;
import co.norrilin.android.databinding.V2ItemHomeEmptySurveyBindingImpl;
import co.norrilin.android.databinding.V2ItemKeyBehaviorBindingImpl;
import co.norrilin.android.databinding.V2ItemKeyBehaviourBindingImpl;
import co.norrilin.android.databinding.V2ItemLabelBindingImpl;
import co.norrilin.android.databinding.V2ItemLearningBindingImpl;
import co.norrilin.android.databinding.V2ItemLoadMoreBindingImpl;
import co.norrilin.android.databinding.V2ItemLoadingBindingImpl;
import co.norrilin.android.databinding.V2ItemMissionBindingImpl;
import co.norrilin.android.databinding.V2ItemParentValuesBindingImpl;
import co.norrilin.android.databinding.V2ItemPhoneBindingImpl;
import co.norrilin.android.databinding.V2ItemPollOptionBindingImpl;
import co.norrilin.android.databinding.V2ItemSkillsBindingImpl;
import co.norrilin.android.databinding.V2ItemSkillsEmptyBindingImpl;
import co.norrilin.android.databinding.V2ItemTabActivitiesBindingImpl;
import co.norrilin.android.databinding.V2ItemUserBindingImpl;
import co.norrilin.android.databinding.V2ItemValueListBindingImpl;
import co.norrilin.android.databinding.V2ItemValuesBindingImpl;
import co.norrilin.android.databinding.V2RowCommentBindingImpl;
import co.norrilin.android.databinding.V2RowFeedHeaderBindingImpl;
import co.norrilin.android.databinding.V2RowFooterActionDetailBindingImpl;
import co.norrilin.android.databinding.V2RowGroupMemberBindingImpl;
import co.norrilin.android.databinding.V2RowGroupPendingBindingImpl;
import co.norrilin.android.databinding.V2RowGroupSectionBindingImpl;
import co.norrilin.culture.reconnect.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's abstract DataBinderMapper. An instance holds no fields of its
 * own, so every instance shares the one static table and behaves the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key. That makes 0
   * mean "not a layout of this mapper", and both getDataBinder methods and getLayoutId test for a
   * value above 0 before going on.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * The numbers run from 1 to 190 with no gaps and follow the ASCII order of the layout names.
   * Inserting a layout in the middle shifts every later number. A shifted number can cross into
   * another createBindingGroup method, because the group is chosen as (number − 1) / 50, so the
   * case has to move with it.
   */
  private static final int LAYOUT_ACTIVITYFEELINGTYPE = 2;

  private static final int LAYOUT_ACTIVITYLEADERBOARDPAGE = 3;

  private static final int LAYOUT_ACTIVITYLEARNINGPAGE = 4;

  private static final int LAYOUT_ACTIVITYMULTIPLECONTENTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYMULTIPLEMEDIAPICKERV2 = 6;

  private static final int LAYOUT_ACTIVITYPOINTSHISTORYPAGE = 7;

  private static final int LAYOUT_ACTIVITYPOST = 8;

  private static final int LAYOUT_ACTIVITYPOSTCOMPOSERV2 = 9;

  private static final int LAYOUT_ACTIVITYPULSESURVEYFIELD = 10;

  private static final int LAYOUT_ACTIVITYPULSESURVEYLIST = 11;

  private static final int LAYOUT_ACTIVITYPULSESURVEYSUMMARY = 12;

  private static final int LAYOUT_ACTIVITYRECOGNITIONTARGET = 13;

  /**
   * This is a different layout from the one behind LAYOUT_V2ACTIVITYSEARCH (100). The table keeps
   * the two apart by their R.layout ids, and they construct different binding classes, so changing
   * one leaves the other untouched.
   */
  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_ACTIVITYSELECTKEYBEHAVIOR = 15;

  /**
   * Both getDataBinder overloads have a case for this constant, and it is the only one the View[]
   * overload handles. In the single-view form it routes to group 0, because (16 − 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYSELECTSKILLS = 16;

  private static final int LAYOUT_ACTIVITYSSOAUTH = 17;

  private static final int LAYOUT_ACTIVITYSSOLOGOUT = 18;

  private static final int LAYOUT_BSDFRAGMENTEVENTCATEGORY = 19;

  private static final int LAYOUT_BSDFRAGMENTRECOGNITIONINFO = 20;

  private static final int LAYOUT_DIALOGADDLINK = 21;

  private static final int LAYOUT_DIALOGEMPLOYEE = 22;

  private static final int LAYOUT_DIALOGINAPPNOTIFICATION = 23;

  private static final int LAYOUT_DIALOGLOADTOAST = 24;

  private static final int LAYOUT_DIALOGPOPUPQUIZ = 25;

  /**
   * Separate from LAYOUT_FRAGMENTPOPUPQUIZQUESTION (35). Each number accepts only the root tag of
   * its own layout, so a view inflated from one of them throws if it is bound under the other's
   * number.
   */
  private static final int LAYOUT_DIALOGPOPUPQUIZQUESTION = 26;

  private static final int LAYOUT_DIALOGPOPUPQUIZSTART = 27;

  private static final int LAYOUT_DIALOGPOPUPQUIZSUMMARY = 28;

  private static final int LAYOUT_DIALOGPULSESURVEYSTART = 29;

  private static final int LAYOUT_FRAGMENTFEED = 30;

  private static final int LAYOUT_FRAGMENTLEADERBOARD = 31;

  private static final int LAYOUT_FRAGMENTLEADERBOARDITEM = 32;

  private static final int LAYOUT_FRAGMENTLEARNINGHISTORY = 33;

  private static final int LAYOUT_FRAGMENTPOINTS = 34;

  private static final int LAYOUT_FRAGMENTPOPUPQUIZQUESTION = 35;

  private static final int LAYOUT_FRAGMENTPULSESURVEYFIELD = 36;

  private static final int LAYOUT_FRAGMENTPULSESURVEYLIST = 37;

  private static final int LAYOUT_FRAGMENTSELECTEMPLOYEEFORRECOGNITION = 38;

  private static final int LAYOUT_FRAGMENTSELECTGROUPFORRECOGNITIONTARGET = 39;

  private static final int LAYOUT_FRAGMENTSURVEYEND = 40;

  /**
   * Separate from LAYOUT_FRAGMENTPULSESURVEYFIELD (36) and LAYOUT_ACTIVITYPULSESURVEYFIELD (10).
   * All three sit in group 0 but need three different root tags and build three different binding
   * classes.
   */
  private static final int LAYOUT_FRAGMENTSURVEYFIELD = 41;

  private static final int LAYOUT_FRAGMENTSURVEYQUESTION = 42;

  private static final int LAYOUT_FRAGMENTSURVEYSTART = 43;

  private static final int LAYOUT_HOMEDROPDOWN = 44;

  /**
   * Separate from LAYOUT_V2INCLUDEFABMAINMENU (131), which lives in createBindingGroup2 because
   * (131 − 1) / 50 = 2. This one stays in group 0 because (45 − 1) / 50 = 0.
   */
  private static final int LAYOUT_INCLUDEFABMAINMENU = 45;

  private static final int LAYOUT_ITEMABOUTUSVALUE = 46;

  private static final int LAYOUT_ITEMEMPTYLISTPOINTS = 47;

  private static final int LAYOUT_ITEMEMPTYSPACE100DP = 48;

  private static final int LAYOUT_ITEMEVENTCATEGORY = 49;

  /**
   * Last number of group 0: (50 − 1) / 50 = 0, so its case must be in createBindingGroup0 even
   * though 50 / 50 would be 1.
   */
  private static final int LAYOUT_ITEMGALLERYPICKERV2 = 50;

  /**
   * First number of group 1: (51 − 1) / 50 = 1. Every number from here up to 100 has its case in
   * createBindingGroup1.
   */
  private static final int LAYOUT_ITEMGROUPSELECTABLE = 51;

  private static final int LAYOUT_ITEMHASHTAGMENTION = 52;

  private static final int LAYOUT_ITEMHEADERCOMMON = 53;

  private static final int LAYOUT_ITEMLEADERBOARD = 54;

  private static final int LAYOUT_ITEMLEADERBOARDSMALL = 55;

  private static final int LAYOUT_ITEMLEARNINGHISTORY = 56;

  private static final int LAYOUT_ITEMLEARNINGVIEWALL = 57;

  /**
   * Separate from LAYOUT_V2ITEMLOADING (174). This one is routed to group 1 because (58 − 1) / 50
   * = 1, and the other to group 3 because (174 − 1) / 50 = 3.
   */
  private static final int LAYOUT_ITEMLOADING = 58;

  private static final int LAYOUT_ITEMMAINFAB = 59;

  private static final int LAYOUT_ITEMMULTIPLEMEDIA = 60;

  private static final int LAYOUT_ITEMMULTIPLEPHOTOSVIDEOS = 61;

  private static final int LAYOUT_ITEMPOPUPQUIZOPTION = 62;

  private static final int LAYOUT_ITEMSURVEYLIST = 63;

  private static final int LAYOUT_ITEMSURVEYSUMMARY = 64;

  private static final int LAYOUT_ITEMUSERMENTION = 65;

  private static final int LAYOUT_ITEMUSERSELECTED = 66;

  private static final int LAYOUT_LAYOUTBOTTOMHOMENAVIGATION = 67;

  private static final int LAYOUT_LAYOUTCHOOSELABEL = 68;

  private static final int LAYOUT_ROWCOMMENTDELETED = 69;

  private static final int LAYOUT_ROWEMPLOYEESELECTABLE = 70;

  private static final int LAYOUT_ROWMULTIPLEFILE = 71;

  private static final int LAYOUT_ROWMULTIPLEMEDIA = 72;

  private static final int LAYOUT_V2ACTIVITYACTIVATION = 73;

  private static final int LAYOUT_V2ACTIVITYBOOTSTRAP = 74;

  private static final int LAYOUT_V2ACTIVITYCHANGEPASSWORD = 75;

  private static final int LAYOUT_V2ACTIVITYCONVERSATION = 76;

  private static final int LAYOUT_V2ACTIVITYCREATEPOLL = 77;

  private static final int LAYOUT_V2ACTIVITYCUSTOMREASON = 78;

  private static final int LAYOUT_V2ACTIVITYEDITPROFILE = 79;

  private static final int LAYOUT_V2ACTIVITYEMAILLOGIN = 80;

  private static final int LAYOUT_V2ACTIVITYFEEDWITHFAB = 81;

  private static final int LAYOUT_V2ACTIVITYFEELINGREASON = 82;

  private static final int LAYOUT_V2ACTIVITYFEELINGSTICKER = 83;

  private static final int LAYOUT_V2ACTIVITYFILEDETAIL = 84;

  private static final int LAYOUT_V2ACTIVITYGENERALFEED = 85;

  private static final int LAYOUT_V2ACTIVITYGROUPDETAIL = 86;

  private static final int LAYOUT_V2ACTIVITYGROUPNAME = 87;

  private static final int LAYOUT_V2ACTIVITYGROUPVISIBILITY = 88;

  private static final int LAYOUT_V2ACTIVITYHELP = 89;

  private static final int LAYOUT_V2ACTIVITYKEYBEHAVIOR = 90;

  private static final int LAYOUT_V2ACTIVITYLEARNINGDETAIL = 91;

  private static final int LAYOUT_V2ACTIVITYLISTCONVERSATIONS = 92;

  private static final int LAYOUT_V2ACTIVITYLOGIN = 93;

  private static final int LAYOUT_V2ACTIVITYMAIN = 94;

  private static final int LAYOUT_V2ACTIVITYONBOARD = 95;

  private static final int LAYOUT_V2ACTIVITYORGANIZATIONNAME = 96;

  private static final int LAYOUT_V2ACTIVITYPROFILEFEED = 97;

  private static final int LAYOUT_V2ACTIVITYREMINDORGNAME = 98;

  private static final int LAYOUT_V2ACTIVITYRESETPASSWORD = 99;

  /**
   * Last number of group 1: (100 − 1) / 50 = 1, so v2_activity_search is handled by
   * createBindingGroup1, not createBindingGroup2.
   */
  private static final int LAYOUT_V2ACTIVITYSEARCH = 100;

  /**
   * First number of group 2: (101 − 1) / 50 = 2. Numbers 101 to 150 have their cases in
   * createBindingGroup2.
   */
  private static final int LAYOUT_V2ACTIVITYSELECTCOLLEAGUE = 101;

  private static final int LAYOUT_V2ACTIVITYSELECTGROUP = 102;

  private static final int LAYOUT_V2ACTIVITYSELECTVALUE = 103;

  private static final int LAYOUT_V2ACTIVITYTHOUGHTDETAIL = 104;

  private static final int LAYOUT_V2ACTIVITYUSERPROFILE = 105;

  private static final int LAYOUT_V2ACTIVITYVERIFICATIONCODE = 106;

  private static final int LAYOUT_V2ACTIVITYVERIFICATIONMETHOD = 107;

  private static final int LAYOUT_V2ACTIVITYVERIFICATIONPHONE = 108;

  private static final int LAYOUT_V2ACTIVITYVIDEOPLAYER = 109;

  private static final int LAYOUT_V2BSDFRAGMENTDOWNLOADMEDIA = 110;

  private static final int LAYOUT_V2BSDFRAGMENTOPTIONMENU = 111;

  private static final int LAYOUT_V2DIALOGFRAGMENT = 112;

  private static final int LAYOUT_V2FRAGMENTACTIVITIES = 113;

  private static final int LAYOUT_V2FRAGMENTCOLLEAGUES = 114;

  private static final int LAYOUT_V2FRAGMENTCONTENTONBOARD = 115;

  private static final int LAYOUT_V2FRAGMENTGALLERYPICKER = 116;

  /**
   * Separate from LAYOUT_V2HOMEFRAGMENT (128), whose layout name has the same words in another
   * order. Both are in group 2, but each requires its own root tag.
   */
  private static final int LAYOUT_V2FRAGMENTHOME = 117;

  private static final int LAYOUT_V2FRAGMENTLEARNING = 118;

  private static final int LAYOUT_V2FRAGMENTLEARNINGITEM = 119;

  private static final int LAYOUT_V2FRAGMENTLEARNINGPAGE = 120;

  private static final int LAYOUT_V2FRAGMENTLISTACTIVITIES = 121;

  private static final int LAYOUT_V2FRAGMENTPICTUREPICKER = 122;

  private static final int LAYOUT_V2FRAGMENTSELECTGROUP = 123;

  private static final int LAYOUT_V2FRAGMENTSKILLS = 124;

  private static final int LAYOUT_V2FRAGMENTUSERPROFILE = 125;

  private static final int LAYOUT_V2FRAGMENTVALUES = 126;

  private static final int LAYOUT_V2FRAGMENTVIDEOPICKER = 127;

  private static final int LAYOUT_V2HOMEFRAGMENT = 128;

  private static final int LAYOUT_V2INCLUDECOMMENT = 129;

  private static final int LAYOUT_V2INCLUDECOMMENTINPUT = 130;

  private static final int LAYOUT_V2INCLUDEFABMAINMENU = 131;

  private static final int LAYOUT_V2INCLUDELABELLAYOUT = 132;

  private static final int LAYOUT_V2INCLUDELOVESCOMMENTSTOTALBAR = 133;

  private static final int LAYOUT_V2INCLUDENEWMORECOMMENTS = 134;

  private static final int LAYOUT_V2INCLUDERIBBONFOOTER = 135;

  private static final int LAYOUT_V2INCLUDERIBBONHEADER = 136;

  private static final int LAYOUT_V2INCLUDESHAREEND = 137;

  /**
   * Sorts before LAYOUT_V2ITEMACTIVITY (139) because the names differ first at 'i' against 'y'.
   * The two are separate layouts with separate binding classes.
   */
  private static final int LAYOUT_V2ITEMACTIVITIES = 138;

  private static final int LAYOUT_V2ITEMACTIVITY = 139;

  private static final int LAYOUT_V2ITEMAUTHMETHOD = 140;

  private static final int LAYOUT_V2ITEMCOLLEAGUE = 141;

  private static final int LAYOUT_V2ITEMCONVERSATION = 142;

  private static final int LAYOUT_V2ITEMCONVERSATIONEMPTY = 143;

  private static final int LAYOUT_V2ITEMCONVERSATIONMESSAGELEFT = 144;

  private static final int LAYOUT_V2ITEMCONVERSATIONMESSAGERIGHT = 145;

  /**
   * Separate from LAYOUT_V2ITEMCONVERSATIONEMPTY (143) and LAYOUT_V2ITEMHIGHLIGHTEMPTY (156). The
   * last of these falls in group 3, while the other two are in group 2.
   */
  private static final int LAYOUT_V2ITEMEMPTY = 146;

  private static final int LAYOUT_V2ITEMEMPTYLISTACTIVITIES = 147;

  private static final int LAYOUT_V2ITEMEMPTYLISTCOLLEAGUE = 148;

  private static final int LAYOUT_V2ITEMEMPTYLISTSELECTVALUE = 149;

  /**
   * Last number of group 2: (150 − 1) / 50 = 2, so v2_item_feeling_reason closes
   * createBindingGroup2.
   */
  private static final int LAYOUT_V2ITEMFEELINGREASON = 150;

  /**
   * First number of group 3: (151 − 1) / 50 = 3. Numbers 151 to 190 have their cases in
   * createBindingGroup3.
   */
  private static final int LAYOUT_V2ITEMFEELINGSTICKER = 151;

  private static final int LAYOUT_V2ITEMFEELINGTYPE = 152;

  private static final int LAYOUT_V2ITEMGROUP = 153;

  private static final int LAYOUT_V2ITEMGROUPMEMBER = 154;

  private static final int LAYOUT_V2ITEMHIGHLIGHTATTACHMENT = 155;

  private static final int LAYOUT_V2ITEMHIGHLIGHTEMPTY = 156;

  private static final int LAYOUT_V2ITEMHIGHLIGHTLINK = 157;

  private static final int LAYOUT_V2ITEMHIGHLIGHTMULTIPLE = 158;

  private static final int LAYOUT_V2ITEMHIGHLIGHTMULTIPLECONTENT = 159;

  private static final int LAYOUT_V2ITEMHIGHLIGHTPHOTO = 160;

  private static final int LAYOUT_V2ITEMHIGHLIGHTPOLL = 161;

  private static final int LAYOUT_V2ITEMHIGHLIGHTPOST = 162;

  private static final int LAYOUT_V2ITEMHIGHLIGHTRECOGNITION = 163;

  private static final int LAYOUT_V2ITEMHIGHLIGHTRECOGNITIONGROUP = 164;

  private static final int LAYOUT_V2ITEMHIGHLIGHTUNKNOWN = 165;

  private static final int LAYOUT_V2ITEMHIGHLIGHTVIDEO = 166;

  private static final int LAYOUT_V2ITEMHOME = 167;

  private static final int LAYOUT_V2ITEMHOMEEMPTYSURVEY = 168;

  /**
   * Sits next to LAYOUT_V2ITEMKEYBEHAVIOUR (170) because 'r' sorts before 'u'. The two names are
   * spelled differently and stand for two distinct layouts and binding classes, each with its own
   * case in createBindingGroup3.
   */
  private static final int LAYOUT_V2ITEMKEYBEHAVIOR = 169;

  private static final int LAYOUT_V2ITEMKEYBEHAVIOUR = 170;

  private static final int LAYOUT_V2ITEMLABEL = 171;

  private static final int LAYOUT_V2ITEMLEARNING = 172;

  /**
   * Sorts before LAYOUT_V2ITEMLOADING (174) because '_' (0x5F) comes before 'i' (0x69) in ASCII.
   * This ordering fixes their adjacent numbers 173 and 174.
   */
  private static final int LAYOUT_V2ITEMLOADMORE = 173;

  private static final int LAYOUT_V2ITEMLOADING = 174;

  private static final int LAYOUT_V2ITEMMISSION = 175;

  private static final int LAYOUT_V2ITEMPARENTVALUES = 176;

  private static final int LAYOUT_V2ITEMPHONE = 177;

  private static final int LAYOUT_V2ITEMPOLLOPTION = 178;

  private static final int LAYOUT_V2ITEMSKILLS = 179;

  private static final int LAYOUT_V2ITEMSKILLSEMPTY = 180;

  private static final int LAYOUT_V2ITEMTABACTIVITIES = 181;

  private static final int LAYOUT_V2ITEMUSER = 182;

  /**
   * Sorts before LAYOUT_V2ITEMVALUES (184) for the same reason: '_' comes before 's'. It is
   * unrelated in routing to LAYOUT_V2FRAGMENTVALUES (126), which is in group 2.
   */
  private static final int LAYOUT_V2ITEMVALUELIST = 183;

  private static final int LAYOUT_V2ITEMVALUES = 184;

  private static final int LAYOUT_V2ROWCOMMENT = 185;

  private static final int LAYOUT_V2ROWFEEDHEADER = 186;

  private static final int LAYOUT_V2ROWFOOTERACTIONDETAIL = 187;

  private static final int LAYOUT_V2ROWGROUPMEMBER = 188;

  private static final int LAYOUT_V2ROWGROUPPENDING = 189;

  /**
   * Highest number. (190 − 1) / 50 = 3, so four group methods cover every layout. A number from
   * 191 to 200 would still route to createBindingGroup3, and 201 would give a switchVar of 4, for
   * which getDataBinder has no case. Both paths end in null unless a matching case is written.
   */
  private static final int LAYOUT_V2ROWGROUPSECTION = 190;

  /**
   * Keyed by R.layout id and valued by local number. The initial capacity of 190 equals the number
   * of put calls in the static block, so filling it needs no regrowth. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so a get costs about log2(190) ≈ 8 comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(190);

  static {
    // Runs once at class initialisation, before any method can read the table. Each put pairs a
    // layout's resource id from the R class of co.norrilin.culture.reconnect with the constant of
    // the same name. A repeated key would overwrite the earlier value, so all 190 keys must differ
    // for all 190 local numbers to be reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feeling_type, LAYOUT_ACTIVITYFEELINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard_page, LAYOUT_ACTIVITYLEADERBOARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_learning_page, LAYOUT_ACTIVITYLEARNINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_content_detail, LAYOUT_ACTIVITYMULTIPLECONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multiple_media_picker_v2, LAYOUT_ACTIVITYMULTIPLEMEDIAPICKERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_points_history_page, LAYOUT_ACTIVITYPOINTSHISTORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post, LAYOUT_ACTIVITYPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_composer_v2, LAYOUT_ACTIVITYPOSTCOMPOSERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pulse_survey_field, LAYOUT_ACTIVITYPULSESURVEYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pulse_survey_list, LAYOUT_ACTIVITYPULSESURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pulse_survey_summary, LAYOUT_ACTIVITYPULSESURVEYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recognition_target, LAYOUT_ACTIVITYRECOGNITIONTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_key_behavior, LAYOUT_ACTIVITYSELECTKEYBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_skills, LAYOUT_ACTIVITYSELECTSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sso_auth, LAYOUT_ACTIVITYSSOAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sso_logout, LAYOUT_ACTIVITYSSOLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_fragment_event_category, LAYOUT_BSDFRAGMENTEVENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_fragment_recognition_info, LAYOUT_BSDFRAGMENTRECOGNITIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_link, LAYOUT_DIALOGADDLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_employee, LAYOUT_DIALOGEMPLOYEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_app_notification, LAYOUT_DIALOGINAPPNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loadtoast, LAYOUT_DIALOGLOADTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_quiz, LAYOUT_DIALOGPOPUPQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_quiz_question, LAYOUT_DIALOGPOPUPQUIZQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_quiz_start, LAYOUT_DIALOGPOPUPQUIZSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_popup_quiz_summary, LAYOUT_DIALOGPOPUPQUIZSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pulse_survey_start, LAYOUT_DIALOGPULSESURVEYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed, LAYOUT_FRAGMENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard, LAYOUT_FRAGMENTLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leaderboard_item, LAYOUT_FRAGMENTLEADERBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning_history, LAYOUT_FRAGMENTLEARNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_points, LAYOUT_FRAGMENTPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup_quiz_question, LAYOUT_FRAGMENTPOPUPQUIZQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pulse_survey_field, LAYOUT_FRAGMENTPULSESURVEYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pulse_survey_list, LAYOUT_FRAGMENTPULSESURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_employee_for_recognition, LAYOUT_FRAGMENTSELECTEMPLOYEEFORRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_group_for_recognition_target, LAYOUT_FRAGMENTSELECTGROUPFORRECOGNITIONTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_end, LAYOUT_FRAGMENTSURVEYEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_field, LAYOUT_FRAGMENTSURVEYFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_question, LAYOUT_FRAGMENTSURVEYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_start, LAYOUT_FRAGMENTSURVEYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dropdown, LAYOUT_HOMEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_fab_main_menu, LAYOUT_INCLUDEFABMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_about_us_value, LAYOUT_ITEMABOUTUSVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_list_points, LAYOUT_ITEMEMPTYLISTPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_space_100dp, LAYOUT_ITEMEMPTYSPACE100DP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_category, LAYOUT_ITEMEVENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_picker_v2, LAYOUT_ITEMGALLERYPICKERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_selectable, LAYOUT_ITEMGROUPSELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hashtag_mention, LAYOUT_ITEMHASHTAGMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_common, LAYOUT_ITEMHEADERCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_small, LAYOUT_ITEMLEADERBOARDSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_history, LAYOUT_ITEMLEARNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_learning_view_all, LAYOUT_ITEMLEARNINGVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_fab, LAYOUT_ITEMMAINFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_media, LAYOUT_ITEMMULTIPLEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multiple_photos_videos, LAYOUT_ITEMMULTIPLEPHOTOSVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_quiz_option, LAYOUT_ITEMPOPUPQUIZOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_list, LAYOUT_ITEMSURVEYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_survey_summary, LAYOUT_ITEMSURVEYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_mention, LAYOUT_ITEMUSERMENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_selected, LAYOUT_ITEMUSERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_home_navigation, LAYOUT_LAYOUTBOTTOMHOMENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_label, LAYOUT_LAYOUTCHOOSELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_comment_deleted, LAYOUT_ROWCOMMENTDELETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_employee_selectable, LAYOUT_ROWEMPLOYEESELECTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multiple_file, LAYOUT_ROWMULTIPLEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_multiple_media, LAYOUT_ROWMULTIPLEMEDIA);
    // From here on the keys are the v2_ layouts, which take numbers 73 to 190 and so spread over
    // groups 1, 2 and 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_activation, LAYOUT_V2ACTIVITYACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_bootstrap, LAYOUT_V2ACTIVITYBOOTSTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_change_password, LAYOUT_V2ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_conversation, LAYOUT_V2ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_create_poll, LAYOUT_V2ACTIVITYCREATEPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_custom_reason, LAYOUT_V2ACTIVITYCUSTOMREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_edit_profile, LAYOUT_V2ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_email_login, LAYOUT_V2ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_feed_with_fab, LAYOUT_V2ACTIVITYFEEDWITHFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_feeling_reason, LAYOUT_V2ACTIVITYFEELINGREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_feeling_sticker, LAYOUT_V2ACTIVITYFEELINGSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_file_detail, LAYOUT_V2ACTIVITYFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_general_feed, LAYOUT_V2ACTIVITYGENERALFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_group_detail, LAYOUT_V2ACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_group_name, LAYOUT_V2ACTIVITYGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_group_visibility, LAYOUT_V2ACTIVITYGROUPVISIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_help, LAYOUT_V2ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_key_behavior, LAYOUT_V2ACTIVITYKEYBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_learning_detail, LAYOUT_V2ACTIVITYLEARNINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_list_conversations, LAYOUT_V2ACTIVITYLISTCONVERSATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_login, LAYOUT_V2ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_main, LAYOUT_V2ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_on_board, LAYOUT_V2ACTIVITYONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_organization_name, LAYOUT_V2ACTIVITYORGANIZATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_profile_feed, LAYOUT_V2ACTIVITYPROFILEFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_remind_org_name, LAYOUT_V2ACTIVITYREMINDORGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_reset_password, LAYOUT_V2ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_search, LAYOUT_V2ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_select_colleague, LAYOUT_V2ACTIVITYSELECTCOLLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_select_group, LAYOUT_V2ACTIVITYSELECTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_select_value, LAYOUT_V2ACTIVITYSELECTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_thought_detail, LAYOUT_V2ACTIVITYTHOUGHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_user_profile, LAYOUT_V2ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_verification_code, LAYOUT_V2ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_verification_method, LAYOUT_V2ACTIVITYVERIFICATIONMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_verification_phone, LAYOUT_V2ACTIVITYVERIFICATIONPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_activity_video_player, LAYOUT_V2ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_bsdfragment_download_media, LAYOUT_V2BSDFRAGMENTDOWNLOADMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_bsdfragment_option_menu, LAYOUT_V2BSDFRAGMENTOPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_dialog_fragment, LAYOUT_V2DIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_activities, LAYOUT_V2FRAGMENTACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_colleagues, LAYOUT_V2FRAGMENTCOLLEAGUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_content_on_board, LAYOUT_V2FRAGMENTCONTENTONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_gallery_picker, LAYOUT_V2FRAGMENTGALLERYPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_home, LAYOUT_V2FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_learning, LAYOUT_V2FRAGMENTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_learning_item, LAYOUT_V2FRAGMENTLEARNINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_learning_page, LAYOUT_V2FRAGMENTLEARNINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_list_activities, LAYOUT_V2FRAGMENTLISTACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_picture_picker, LAYOUT_V2FRAGMENTPICTUREPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_select_group, LAYOUT_V2FRAGMENTSELECTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_skills, LAYOUT_V2FRAGMENTSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_user_profile, LAYOUT_V2FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_values, LAYOUT_V2FRAGMENTVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_fragment_video_picker, LAYOUT_V2FRAGMENTVIDEOPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_home_fragment, LAYOUT_V2HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_comment, LAYOUT_V2INCLUDECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_comment_input, LAYOUT_V2INCLUDECOMMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_fab_main_menu, LAYOUT_V2INCLUDEFABMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_label_layout, LAYOUT_V2INCLUDELABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_loves_comments_total_bar, LAYOUT_V2INCLUDELOVESCOMMENTSTOTALBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_new_more_comments, LAYOUT_V2INCLUDENEWMORECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_ribbon_footer, LAYOUT_V2INCLUDERIBBONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_ribbon_header, LAYOUT_V2INCLUDERIBBONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_include_share_end, LAYOUT_V2INCLUDESHAREEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_activities, LAYOUT_V2ITEMACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_activity, LAYOUT_V2ITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_auth_method, LAYOUT_V2ITEMAUTHMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_colleague, LAYOUT_V2ITEMCOLLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_conversation, LAYOUT_V2ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_conversation_empty, LAYOUT_V2ITEMCONVERSATIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_conversation_message_left, LAYOUT_V2ITEMCONVERSATIONMESSAGELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_conversation_message_right, LAYOUT_V2ITEMCONVERSATIONMESSAGERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_empty, LAYOUT_V2ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_empty_list_activities, LAYOUT_V2ITEMEMPTYLISTACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_empty_list_colleague, LAYOUT_V2ITEMEMPTYLISTCOLLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_empty_list_select_value, LAYOUT_V2ITEMEMPTYLISTSELECTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_feeling_reason, LAYOUT_V2ITEMFEELINGREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_feeling_sticker, LAYOUT_V2ITEMFEELINGSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_feeling_type, LAYOUT_V2ITEMFEELINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_group, LAYOUT_V2ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_group_member, LAYOUT_V2ITEMGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_attachment, LAYOUT_V2ITEMHIGHLIGHTATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_empty, LAYOUT_V2ITEMHIGHLIGHTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_link, LAYOUT_V2ITEMHIGHLIGHTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_multiple, LAYOUT_V2ITEMHIGHLIGHTMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_multiple_content, LAYOUT_V2ITEMHIGHLIGHTMULTIPLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_photo, LAYOUT_V2ITEMHIGHLIGHTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_poll, LAYOUT_V2ITEMHIGHLIGHTPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_post, LAYOUT_V2ITEMHIGHLIGHTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_recognition, LAYOUT_V2ITEMHIGHLIGHTRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_recognition_group, LAYOUT_V2ITEMHIGHLIGHTRECOGNITIONGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_unknown, LAYOUT_V2ITEMHIGHLIGHTUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_highlight_video, LAYOUT_V2ITEMHIGHLIGHTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_home, LAYOUT_V2ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_home_empty_survey, LAYOUT_V2ITEMHOMEEMPTYSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_key_behavior, LAYOUT_V2ITEMKEYBEHAVIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_key_behaviour, LAYOUT_V2ITEMKEYBEHAVIOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_label, LAYOUT_V2ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_learning, LAYOUT_V2ITEMLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_load_more, LAYOUT_V2ITEMLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_loading, LAYOUT_V2ITEMLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_mission, LAYOUT_V2ITEMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_parent_values, LAYOUT_V2ITEMPARENTVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_phone, LAYOUT_V2ITEMPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_poll_option, LAYOUT_V2ITEMPOLLOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_skills, LAYOUT_V2ITEMSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_skills_empty, LAYOUT_V2ITEMSKILLSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_tab_activities, LAYOUT_V2ITEMTABACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_user, LAYOUT_V2ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_value_list, LAYOUT_V2ITEMVALUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_item_values, LAYOUT_V2ITEMVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_comment, LAYOUT_V2ROWCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_feed_header, LAYOUT_V2ROWFEEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_footer_action_detail, LAYOUT_V2ROWFOOTERACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_group_member, LAYOUT_V2ROWGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_group_pending, LAYOUT_V2ROWGROUPPENDING);
    // The final put stores 190, the largest value in the table. That bound is what keeps switchVar
    // within 0 to 3 in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v2_row_group_section, LAYOUT_V2ROWGROUPSECTION);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact root tag of its
   * layout; any other tag throws IllegalArgumentException naming the expected layout and the tag
   * received. For example, number 24 with tag "layout/dialog_loadtoast_0" returns a new
   * DialogLoadtoastBindingImpl, while the same number with "layout/dialog_add_link_0" throws.
   * Every number from 1 to 50 has a case here that either returns or throws.
   */
  private ViewDataBinding createBindingGroup0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch is on the dense local number, not the resource id. The case labels are the
    // constants above, so their values decide which group method must hold each case.
    switch (localizedLayoutId) {
      case LAYOUT_ACTIVITYABOUTUS: {
        // Calling equals on the literal rather than on tag means a non-String tag simply compares
        // false and reaches the throw. getDataBinder has already rejected a null tag before this
        // point.
        if ("layout/activity_about_us_0".equals(tag)) {
          // The component and view go straight into the generated constructor. Nothing here keeps
          // the result, so each call returns a new binding instance.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message puts the received tag after the layout name, for example "The tag for
        // activity_about_us is invalid. Received: layout/activity_post_0". That shows which layout
        // the view was actually inflated from.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYFEELINGTYPE: {
        if ("layout/activity_feeling_type_0".equals(tag)) {
          return new ActivityFeelingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feeling_type is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLEADERBOARDPAGE: {
        if ("layout/activity_leaderboard_page_0".equals(tag)) {
          return new ActivityLeaderboardPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leaderboard_page is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLEARNINGPAGE: {
        if ("layout/activity_learning_page_0".equals(tag)) {
          return new ActivityLearningPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_learning_page is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMULTIPLECONTENTDETAIL: {
        if ("layout/activity_multiple_content_detail_0".equals(tag)) {
          return new ActivityMultipleContentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiple_content_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMULTIPLEMEDIAPICKERV2: {
        if ("layout/activity_multiple_media_picker_v2_0".equals(tag)) {
          return new ActivityMultipleMediaPickerV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multiple_media_picker_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOINTSHISTORYPAGE: {
        if ("layout/activity_points_history_page_0".equals(tag)) {
          return new ActivityPointsHistoryPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_points_history_page is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOST: {
        if ("layout/activity_post_0".equals(tag)) {
          return new ActivityPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPOSTCOMPOSERV2: {
        if ("layout/activity_post_composer_v2_0".equals(tag)) {
          return new ActivityPostComposerV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_composer_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPULSESURVEYFIELD: {
        if ("layout/activity_pulse_survey_field_0".equals(tag)) {
          return new ActivityPulseSurveyFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pulse_survey_field is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPULSESURVEYLIST: {
        if ("layout/activity_pulse_survey_list_0".equals(tag)) {
          return new ActivityPulseSurveyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pulse_survey_list is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPULSESURVEYSUMMARY: {
        if ("layout/activity_pulse_survey_summary_0".equals(tag)) {
          return new ActivityPulseSurveySummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pulse_survey_summary is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECOGNITIONTARGET: {
        if ("layout/activity_recognition_target_0".equals(tag)) {
          return new ActivityRecognitionTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recognition_target is invalid. Received: " + tag);
      }
      // Requires "layout/activity_search_0". A view inflated from v2_activity_search carries a
      // different tag, so it throws here and can only be bound through number 100 in
      // createBindingGroup1.
      case LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSELECTKEYBEHAVIOR: {
        if ("layout/activity_select_key_behavior_0".equals(tag)) {
          return new ActivitySelectKeyBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_key_behavior is invalid. Received: " + tag);
      }
      // Local number 16. Its binding class is the only one here whose constructor takes an array
      // of root views.
      case LAYOUT_ACTIVITYSELECTSKILLS: {
        if ("layout/activity_select_skills_0".equals(tag)) {
          // The single view is wrapped in a new one-element array to fit that constructor. The
          // View[] overload of getDataBinder builds the same class from the caller's full array
          // instead.
          return new ActivitySelectSkillsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for activity_select_skills is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSSOAUTH: {
        if ("layout/activity_sso_auth_0".equals(tag)) {
          return new ActivitySsoAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sso_auth is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSSOLOGOUT: {
        if ("layout/activity_sso_logout_0".equals(tag)) {
          return new ActivitySsoLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sso_logout is invalid. Received: " + tag);
      }
      case LAYOUT_BSDFRAGMENTEVENTCATEGORY: {
        if ("layout/bsd_fragment_event_category_0".equals(tag)) {
          return new BsdFragmentEventCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bsd_fragment_event_category is invalid. Received: " + tag);
      }
      case LAYOUT_BSDFRAGMENTRECOGNITIONINFO: {
        if ("layout/bsd_fragment_recognition_info_0".equals(tag)) {
          return new BsdFragmentRecognitionInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bsd_fragment_recognition_info is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGADDLINK: {
        if ("layout/dialog_add_link_0".equals(tag)) {
          return new DialogAddLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_link is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEMPLOYEE: {
        if ("layout/dialog_employee_0".equals(tag)) {
          return new DialogEmployeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_employee is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGINAPPNOTIFICATION: {
        if ("layout/dialog_in_app_notification_0".equals(tag)) {
          return new DialogInAppNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_app_notification is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGLOADTOAST: {
        if ("layout/dialog_loadtoast_0".equals(tag)) {
          return new DialogLoadtoastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loadtoast is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPOPUPQUIZ: {
        if ("layout/dialog_popup_quiz_0".equals(tag)) {
          return new DialogPopupQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_quiz is invalid. Received: " + tag);
      }
      // Accepts only the dialog layout's tag. The fragment layout with a similar name is case 35
      // further down, and it needs "layout/fragment_popup_quiz_question_0".
      case LAYOUT_DIALOGPOPUPQUIZQUESTION: {
        if ("layout/dialog_popup_quiz_question_0".equals(tag)) {
          return new DialogPopupQuizQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_quiz_question is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPOPUPQUIZSTART: {
        if ("layout/dialog_popup_quiz_start_0".equals(tag)) {
          return new DialogPopupQuizStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_quiz_start is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPOPUPQUIZSUMMARY: {
        if ("layout/dialog_popup_quiz_summary_0".equals(tag)) {
          return new DialogPopupQuizSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_popup_quiz_summary is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGPULSESURVEYSTART: {
        if ("layout/dialog_pulse_survey_start_0".equals(tag)) {
          return new DialogPulseSurveyStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pulse_survey_start is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFEED: {
        if ("layout/fragment_feed_0".equals(tag)) {
          return new FragmentFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLEADERBOARD: {
        if ("layout/fragment_leaderboard_0".equals(tag)) {
          return new FragmentLeaderboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leaderboard is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLEADERBOARDITEM: {
        if ("layout/fragment_leaderboard_item_0".equals(tag)) {
          return new FragmentLeaderboardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leaderboard_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLEARNINGHISTORY: {
        if ("layout/fragment_learning_history_0".equals(tag)) {
          return new FragmentLearningHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learning_history is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOINTS: {
        if ("layout/fragment_points_0".equals(tag)) {
          return new FragmentPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPOPUPQUIZQUESTION: {
        if ("layout/fragment_popup_quiz_question_0".equals(tag)) {
          return new FragmentPopupQuizQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popup_quiz_question is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPULSESURVEYFIELD: {
        if ("layout/fragment_pulse_survey_field_0".equals(tag)) {
          return new FragmentPulseSurveyFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pulse_survey_field is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPULSESURVEYLIST: {
        if ("layout/fragment_pulse_survey_list_0".equals(tag)) {
          return new FragmentPulseSurveyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pulse_survey_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTEMPLOYEEFORRECOGNITION: {
        if ("layout/fragment_select_employee_for_recognition_0".equals(tag)) {
          return new FragmentSelectEmployeeForRecognitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_employee_for_recognition is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTGROUPFORRECOGNITIONTARGET: {
        if ("layout/fragment_select_group_for_recognition_target_0".equals(tag)) {
          return new FragmentSelectGroupForRecognitionTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_group_for_recognition_target is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSURVEYEND: {
        if ("layout/fragment_survey_end_0".equals(tag)) {
          return new FragmentSurveyEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_end is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSURVEYFIELD: {
        if ("layout/fragment_survey_field_0".equals(tag)) {
          return new FragmentSurveyFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_field is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSURVEYQUESTION: {
        if ("layout/fragment_survey_question_0".equals(tag)) {
          return new FragmentSurveyQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_question is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSURVEYSTART: {
        if ("layout/fragment_survey_start_0".equals(tag)) {
          return new FragmentSurveyStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_survey_start is invalid. Received: " + tag);
      }
      case LAYOUT_HOMEDROPDOWN: {
        if ("layout/home_dropdown_0".equals(tag)) {
          return new HomeDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_dropdown is invalid. Received: " + tag);
      }
      // Requires "layout/include_fab_main_menu_0". The v2 layout with a similar name has its own
      // case at number 131 in createBindingGroup2.
      case LAYOUT_INCLUDEFABMAINMENU: {
        if ("layout/include_fab_main_menu_0".equals(tag)) {
          return new IncludeFabMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_fab_main_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMABOUTUSVALUE: {
        if ("layout/item_about_us_value_0".equals(tag)) {
          return new ItemAboutUsValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about_us_value is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMPTYLISTPOINTS: {
        if ("layout/item_empty_list_points_0".equals(tag)) {
          return new ItemEmptyListPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_list_points is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEMPTYSPACE100DP: {
        if ("layout/item_empty_space_100dp_0".equals(tag)) {
          return new ItemEmptySpace100dpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_space_100dp is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEVENTCATEGORY: {
        if ("layout/item_event_category_0".equals(tag)) {
          return new ItemEventCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_category is invalid. Received: " + tag);
      }
      // Last case of group 0. If a layout were inserted before it, its constant would become 51
      // and this case would have to move to createBindingGroup1.
      case LAYOUT_ITEMGALLERYPICKERV2: {
        if ("layout/item_gallery_picker_v2_0".equals(tag)) {
          return new ItemGalleryPickerV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery_picker_v2 is invalid. Received: " + tag);
      }
    }
    // Reached only when a number outside 1 to 50 is passed in. getDataBinder sends only 1 to 50
    // here, and each of those returns or throws before this line.
    return null;
  }

  /**
   * Same pattern as createBindingGroup0, for local numbers 51 to 100, from item_group_selectable
   * through v2_activity_search. For example, v2_activity_main has number 94; (94 − 1) / 50 = 1
   * routes it here, and the tag "layout/v2_activity_main_0" yields a new
   * V2ActivityMainBindingImpl.
   */
  private ViewDataBinding createBindingGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // First case of group 1 (number 51). Every case from here to v2_activity_search must stay in
      // this method while its number lies between 51 and 100.
      case LAYOUT_ITEMGROUPSELECTABLE: {
        if ("layout/item_group_selectable_0".equals(tag)) {
          return new ItemGroupSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_selectable is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHASHTAGMENTION: {
        if ("layout/item_hashtag_mention_0".equals(tag)) {
          return new ItemHashtagMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hashtag_mention is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHEADERCOMMON: {
        if ("layout/item_header_common_0".equals(tag)) {
          return new ItemHeaderCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_header_common is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLEADERBOARD: {
        if ("layout/item_leaderboard_0".equals(tag)) {
          return new ItemLeaderboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLEADERBOARDSMALL: {
        if ("layout/item_leaderboard_small_0".equals(tag)) {
          return new ItemLeaderboardSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard_small is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLEARNINGHISTORY: {
        if ("layout/item_learning_history_0".equals(tag)) {
          return new ItemLearningHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLEARNINGVIEWALL: {
        if ("layout/item_learning_view_all_0".equals(tag)) {
          return new ItemLearningViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_learning_view_all is invalid. Received: " + tag);
      }
      // Accepts only "layout/item_loading_0". The v2 loading layout is number 174, handled in
      // createBindingGroup3 with its own tag and binding class.
      case LAYOUT_ITEMLOADING: {
        if ("layout/item_loading_0".equals(tag)) {
          return new ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMAINFAB: {
        if ("layout/item_main_fab_0".equals(tag)) {
          return new ItemMainFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_fab is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMULTIPLEMEDIA: {
        if ("layout/item_multiple_media_0".equals(tag)) {
          return new ItemMultipleMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiple_media is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMULTIPLEPHOTOSVIDEOS: {
        if ("layout/item_multiple_photos_videos_0".equals(tag)) {
          return new ItemMultiplePhotosVideosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multiple_photos_videos is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPOPUPQUIZOPTION: {
        if ("layout/item_popup_quiz_option_0".equals(tag)) {
          return new ItemPopupQuizOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_quiz_option is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSURVEYLIST: {
        if ("layout/item_survey_list_0".equals(tag)) {
          return new ItemSurveyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_survey_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSURVEYSUMMARY: {
        if ("layout/item_survey_summary_0".equals(tag)) {
          return new ItemSurveySummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_survey_summary is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMUSERMENTION: {
        if ("layout/item_user_mention_0".equals(tag)) {
          return new ItemUserMentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_mention is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMUSERSELECTED: {
        if ("layout/item_user_selected_0".equals(tag)) {
          return new ItemUserSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_selected is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTBOTTOMHOMENAVIGATION: {
        if ("layout/layout_bottom_home_navigation_0".equals(tag)) {
          return new LayoutBottomHomeNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_home_navigation is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTCHOOSELABEL: {
        if ("layout/layout_choose_label_0".equals(tag)) {
          return new LayoutChooseLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_choose_label is invalid. Received: " + tag);
      }
      case LAYOUT_ROWCOMMENTDELETED: {
        if ("layout/row_comment_deleted_0".equals(tag)) {
          return new RowCommentDeletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_comment_deleted is invalid. Received: " + tag);
      }
      case LAYOUT_ROWEMPLOYEESELECTABLE: {
        if ("layout/row_employee_selectable_0".equals(tag)) {
          return new RowEmployeeSelectableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_employee_selectable is invalid. Received: " + tag);
      }
      case LAYOUT_ROWMULTIPLEFILE: {
        if ("layout/row_multiple_file_0".equals(tag)) {
          return new RowMultipleFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_multiple_file is invalid. Received: " + tag);
      }
      case LAYOUT_ROWMULTIPLEMEDIA: {
        if ("layout/row_multiple_media_0".equals(tag)) {
          return new RowMultipleMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_multiple_media is invalid. Received: " + tag);
      }
      // Number 73, the first v2_ layout. Numbering by sorted name places the v2_ layouts after
      // every other prefix, so they continue through the rest of this group and the next two.
      case LAYOUT_V2ACTIVITYACTIVATION: {
        if ("layout/v2_activity_activation_0".equals(tag)) {
          return new V2ActivityActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_activation is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYBOOTSTRAP: {
        if ("layout/v2_activity_bootstrap_0".equals(tag)) {
          return new V2ActivityBootstrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_bootstrap is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYCHANGEPASSWORD: {
        if ("layout/v2_activity_change_password_0".equals(tag)) {
          return new V2ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_change_password is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYCONVERSATION: {
        if ("layout/v2_activity_conversation_0".equals(tag)) {
          return new V2ActivityConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_conversation is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYCREATEPOLL: {
        if ("layout/v2_activity_create_poll_0".equals(tag)) {
          return new V2ActivityCreatePollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_create_poll is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYCUSTOMREASON: {
        if ("layout/v2_activity_custom_reason_0".equals(tag)) {
          return new V2ActivityCustomReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_custom_reason is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYEDITPROFILE: {
        if ("layout/v2_activity_edit_profile_0".equals(tag)) {
          return new V2ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_edit_profile is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYEMAILLOGIN: {
        if ("layout/v2_activity_email_login_0".equals(tag)) {
          return new V2ActivityEmailLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_email_login is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYFEEDWITHFAB: {
        if ("layout/v2_activity_feed_with_fab_0".equals(tag)) {
          return new V2ActivityFeedWithFabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_feed_with_fab is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYFEELINGREASON: {
        if ("layout/v2_activity_feeling_reason_0".equals(tag)) {
          return new V2ActivityFeelingReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_feeling_reason is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYFEELINGSTICKER: {
        if ("layout/v2_activity_feeling_sticker_0".equals(tag)) {
          return new V2ActivityFeelingStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_feeling_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYFILEDETAIL: {
        if ("layout/v2_activity_file_detail_0".equals(tag)) {
          return new V2ActivityFileDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_file_detail is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYGENERALFEED: {
        if ("layout/v2_activity_general_feed_0".equals(tag)) {
          return new V2ActivityGeneralFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_general_feed is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYGROUPDETAIL: {
        if ("layout/v2_activity_group_detail_0".equals(tag)) {
          return new V2ActivityGroupDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_group_detail is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYGROUPNAME: {
        if ("layout/v2_activity_group_name_0".equals(tag)) {
          return new V2ActivityGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_group_name is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYGROUPVISIBILITY: {
        if ("layout/v2_activity_group_visibility_0".equals(tag)) {
          return new V2ActivityGroupVisibilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_group_visibility is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYHELP: {
        if ("layout/v2_activity_help_0".equals(tag)) {
          return new V2ActivityHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_help is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYKEYBEHAVIOR: {
        if ("layout/v2_activity_key_behavior_0".equals(tag)) {
          return new V2ActivityKeyBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_key_behavior is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYLEARNINGDETAIL: {
        if ("layout/v2_activity_learning_detail_0".equals(tag)) {
          return new V2ActivityLearningDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_learning_detail is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYLISTCONVERSATIONS: {
        if ("layout/v2_activity_list_conversations_0".equals(tag)) {
          return new V2ActivityListConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_list_conversations is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYLOGIN: {
        if ("layout/v2_activity_login_0".equals(tag)) {
          return new V2ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYMAIN: {
        if ("layout/v2_activity_main_0".equals(tag)) {
          return new V2ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_main is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYONBOARD: {
        if ("layout/v2_activity_on_board_0".equals(tag)) {
          return new V2ActivityOnBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_on_board is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYORGANIZATIONNAME: {
        if ("layout/v2_activity_organization_name_0".equals(tag)) {
          return new V2ActivityOrganizationNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_organization_name is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYPROFILEFEED: {
        if ("layout/v2_activity_profile_feed_0".equals(tag)) {
          return new V2ActivityProfileFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_profile_feed is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYREMINDORGNAME: {
        if ("layout/v2_activity_remind_org_name_0".equals(tag)) {
          return new V2ActivityRemindOrgNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_remind_org_name is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYRESETPASSWORD: {
        if ("layout/v2_activity_reset_password_0".equals(tag)) {
          return new V2ActivityResetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_reset_password is invalid. Received: " + tag);
      }
      // Last case of group 1 (number 100). It requires the v2 tag, so a view from activity_search
      // (number 14) is rejected here.
      case LAYOUT_V2ACTIVITYSEARCH: {
        if ("layout/v2_activity_search_0".equals(tag)) {
          return new V2ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_search is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 100. Every number getDataBinder routes here has a
    // case above that returns or throws.
    return null;
  }

  /**
   * Same pattern for local numbers 101 to 150, from v2_activity_select_colleague through
   * v2_item_feeling_reason. For example, v2_item_colleague has number 141; (141 − 1) / 50 = 2
   * selects this method, and only the tag "layout/v2_item_colleague_0" returns a binding.
   */
  private ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // First case of group 2 (number 101). The number just before it, 100, still belongs to
      // createBindingGroup1.
      case LAYOUT_V2ACTIVITYSELECTCOLLEAGUE: {
        if ("layout/v2_activity_select_colleague_0".equals(tag)) {
          return new V2ActivitySelectColleagueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_select_colleague is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYSELECTGROUP: {
        if ("layout/v2_activity_select_group_0".equals(tag)) {
          return new V2ActivitySelectGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_select_group is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYSELECTVALUE: {
        if ("layout/v2_activity_select_value_0".equals(tag)) {
          return new V2ActivitySelectValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_select_value is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYTHOUGHTDETAIL: {
        if ("layout/v2_activity_thought_detail_0".equals(tag)) {
          return new V2ActivityThoughtDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_thought_detail is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYUSERPROFILE: {
        if ("layout/v2_activity_user_profile_0".equals(tag)) {
          return new V2ActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_user_profile is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYVERIFICATIONCODE: {
        if ("layout/v2_activity_verification_code_0".equals(tag)) {
          return new V2ActivityVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_verification_code is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYVERIFICATIONMETHOD: {
        if ("layout/v2_activity_verification_method_0".equals(tag)) {
          return new V2ActivityVerificationMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_verification_method is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYVERIFICATIONPHONE: {
        if ("layout/v2_activity_verification_phone_0".equals(tag)) {
          return new V2ActivityVerificationPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_verification_phone is invalid. Received: " + tag);
      }
      case LAYOUT_V2ACTIVITYVIDEOPLAYER: {
        if ("layout/v2_activity_video_player_0".equals(tag)) {
          return new V2ActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_activity_video_player is invalid. Received: " + tag);
      }
      case LAYOUT_V2BSDFRAGMENTDOWNLOADMEDIA: {
        if ("layout/v2_bsdfragment_download_media_0".equals(tag)) {
          return new V2BsdfragmentDownloadMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_bsdfragment_download_media is invalid. Received: " + tag);
      }
      case LAYOUT_V2BSDFRAGMENTOPTIONMENU: {
        if ("layout/v2_bsdfragment_option_menu_0".equals(tag)) {
          return new V2BsdfragmentOptionMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_bsdfragment_option_menu is invalid. Received: " + tag);
      }
      case LAYOUT_V2DIALOGFRAGMENT: {
        if ("layout/v2_dialog_fragment_0".equals(tag)) {
          return new V2DialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_dialog_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTACTIVITIES: {
        if ("layout/v2_fragment_activities_0".equals(tag)) {
          return new V2FragmentActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_activities is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTCOLLEAGUES: {
        if ("layout/v2_fragment_colleagues_0".equals(tag)) {
          return new V2FragmentColleaguesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_colleagues is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTCONTENTONBOARD: {
        if ("layout/v2_fragment_content_on_board_0".equals(tag)) {
          return new V2FragmentContentOnBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_content_on_board is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTGALLERYPICKER: {
        if ("layout/v2_fragment_gallery_picker_0".equals(tag)) {
          return new V2FragmentGalleryPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_gallery_picker is invalid. Received: " + tag);
      }
      // Requires "layout/v2_fragment_home_0". The layout whose name has the same words in another
      // order is number 128, a few cases below, and needs "layout/v2_home_fragment_0".
      case LAYOUT_V2FRAGMENTHOME: {
        if ("layout/v2_fragment_home_0".equals(tag)) {
          return new V2FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_home is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTLEARNING: {
        if ("layout/v2_fragment_learning_0".equals(tag)) {
          return new V2FragmentLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_learning is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTLEARNINGITEM: {
        if ("layout/v2_fragment_learning_item_0".equals(tag)) {
          return new V2FragmentLearningItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_learning_item is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTLEARNINGPAGE: {
        if ("layout/v2_fragment_learning_page_0".equals(tag)) {
          return new V2FragmentLearningPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_learning_page is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTLISTACTIVITIES: {
        if ("layout/v2_fragment_list_activities_0".equals(tag)) {
          return new V2FragmentListActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_list_activities is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTPICTUREPICKER: {
        if ("layout/v2_fragment_picture_picker_0".equals(tag)) {
          return new V2FragmentPicturePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_picture_picker is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTSELECTGROUP: {
        if ("layout/v2_fragment_select_group_0".equals(tag)) {
          return new V2FragmentSelectGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_select_group is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTSKILLS: {
        if ("layout/v2_fragment_skills_0".equals(tag)) {
          return new V2FragmentSkillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_skills is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTUSERPROFILE: {
        if ("layout/v2_fragment_user_profile_0".equals(tag)) {
          return new V2FragmentUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_user_profile is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTVALUES: {
        if ("layout/v2_fragment_values_0".equals(tag)) {
          return new V2FragmentValuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_values is invalid. Received: " + tag);
      }
      case LAYOUT_V2FRAGMENTVIDEOPICKER: {
        if ("layout/v2_fragment_video_picker_0".equals(tag)) {
          return new V2FragmentVideoPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_fragment_video_picker is invalid. Received: " + tag);
      }
      case LAYOUT_V2HOMEFRAGMENT: {
        if ("layout/v2_home_fragment_0".equals(tag)) {
          return new V2HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_home_fragment is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDECOMMENT: {
        if ("layout/v2_include_comment_0".equals(tag)) {
          return new V2IncludeCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_comment is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDECOMMENTINPUT: {
        if ("layout/v2_include_comment_input_0".equals(tag)) {
          return new V2IncludeCommentInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_comment_input is invalid. Received: " + tag);
      }
      // Number 131. The similarly named non-v2 layout is number 45 in createBindingGroup0, and its
      // tag does not match this one.
      case LAYOUT_V2INCLUDEFABMAINMENU: {
        if ("layout/v2_include_fab_main_menu_0".equals(tag)) {
          return new V2IncludeFabMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_fab_main_menu is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDELABELLAYOUT: {
        if ("layout/v2_include_label_layout_0".equals(tag)) {
          return new V2IncludeLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_label_layout is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDELOVESCOMMENTSTOTALBAR: {
        if ("layout/v2_include_loves_comments_total_bar_0".equals(tag)) {
          return new V2IncludeLovesCommentsTotalBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_loves_comments_total_bar is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDENEWMORECOMMENTS: {
        if ("layout/v2_include_new_more_comments_0".equals(tag)) {
          return new V2IncludeNewMoreCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_new_more_comments is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDERIBBONFOOTER: {
        if ("layout/v2_include_ribbon_footer_0".equals(tag)) {
          return new V2IncludeRibbonFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_ribbon_footer is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDERIBBONHEADER: {
        if ("layout/v2_include_ribbon_header_0".equals(tag)) {
          return new V2IncludeRibbonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_ribbon_header is invalid. Received: " + tag);
      }
      case LAYOUT_V2INCLUDESHAREEND: {
        if ("layout/v2_include_share_end_0".equals(tag)) {
          return new V2IncludeShareEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_include_share_end is invalid. Received: " + tag);
      }
      // Number 138, the plural. The next case, 139, is the singular layout; the two tags differ,
      // so neither binding accepts the other's view.
      case LAYOUT_V2ITEMACTIVITIES: {
        if ("layout/v2_item_activities_0".equals(tag)) {
          return new V2ItemActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_activities is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMACTIVITY: {
        if ("layout/v2_item_activity_0".equals(tag)) {
          return new V2ItemActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_activity is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMAUTHMETHOD: {
        if ("layout/v2_item_auth_method_0".equals(tag)) {
          return new V2ItemAuthMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_auth_method is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMCOLLEAGUE: {
        if ("layout/v2_item_colleague_0".equals(tag)) {
          return new V2ItemColleagueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_colleague is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMCONVERSATION: {
        if ("layout/v2_item_conversation_0".equals(tag)) {
          return new V2ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_conversation is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMCONVERSATIONEMPTY: {
        if ("layout/v2_item_conversation_empty_0".equals(tag)) {
          return new V2ItemConversationEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_conversation_empty is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMCONVERSATIONMESSAGELEFT: {
        if ("layout/v2_item_conversation_message_left_0".equals(tag)) {
          return new V2ItemConversationMessageLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_conversation_message_left is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMCONVERSATIONMESSAGERIGHT: {
        if ("layout/v2_item_conversation_message_right_0".equals(tag)) {
          return new V2ItemConversationMessageRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_conversation_message_right is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMEMPTY: {
        if ("layout/v2_item_empty_0".equals(tag)) {
          return new V2ItemEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_empty is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMEMPTYLISTACTIVITIES: {
        if ("layout/v2_item_empty_list_activities_0".equals(tag)) {
          return new V2ItemEmptyListActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_empty_list_activities is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMEMPTYLISTCOLLEAGUE: {
        if ("layout/v2_item_empty_list_colleague_0".equals(tag)) {
          return new V2ItemEmptyListColleagueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_empty_list_colleague is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMEMPTYLISTSELECTVALUE: {
        if ("layout/v2_item_empty_list_select_value_0".equals(tag)) {
          return new V2ItemEmptyListSelectValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_empty_list_select_value is invalid. Received: " + tag);
      }
      // Last case of group 2 (number 150). The other feeling item layouts, sticker and type,
      // continue at 151 in createBindingGroup3.
      case LAYOUT_V2ITEMFEELINGREASON: {
        if ("layout/v2_item_feeling_reason_0".equals(tag)) {
          return new V2ItemFeelingReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_feeling_reason is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 101 to 150. Each routed number has a case above that
    // returns or throws.
    return null;
  }

  /**
   * Same pattern for local numbers 151 to 190, from v2_item_feeling_sticker through
   * v2_row_group_section. For example, v2_row_comment has number 185; (185 − 1) / 50 = 3 selects
   * this method, and the tag "layout/v2_row_comment_0" yields a new V2RowCommentBindingImpl.
   */
  private ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // First case of group 3 (number 151). This method covers the 40 numbers from 151 to 190.
      case LAYOUT_V2ITEMFEELINGSTICKER: {
        if ("layout/v2_item_feeling_sticker_0".equals(tag)) {
          return new V2ItemFeelingStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_feeling_sticker is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMFEELINGTYPE: {
        if ("layout/v2_item_feeling_type_0".equals(tag)) {
          return new V2ItemFeelingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_feeling_type is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMGROUP: {
        if ("layout/v2_item_group_0".equals(tag)) {
          return new V2ItemGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_group is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMGROUPMEMBER: {
        if ("layout/v2_item_group_member_0".equals(tag)) {
          return new V2ItemGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_group_member is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTATTACHMENT: {
        if ("layout/v2_item_highlight_attachment_0".equals(tag)) {
          return new V2ItemHighlightAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_attachment is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTEMPTY: {
        if ("layout/v2_item_highlight_empty_0".equals(tag)) {
          return new V2ItemHighlightEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_empty is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTLINK: {
        if ("layout/v2_item_highlight_link_0".equals(tag)) {
          return new V2ItemHighlightLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_link is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTMULTIPLE: {
        if ("layout/v2_item_highlight_multiple_0".equals(tag)) {
          return new V2ItemHighlightMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_multiple is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTMULTIPLECONTENT: {
        if ("layout/v2_item_highlight_multiple_content_0".equals(tag)) {
          return new V2ItemHighlightMultipleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_multiple_content is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTPHOTO: {
        if ("layout/v2_item_highlight_photo_0".equals(tag)) {
          return new V2ItemHighlightPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_photo is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTPOLL: {
        if ("layout/v2_item_highlight_poll_0".equals(tag)) {
          return new V2ItemHighlightPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_poll is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTPOST: {
        if ("layout/v2_item_highlight_post_0".equals(tag)) {
          return new V2ItemHighlightPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_post is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTRECOGNITION: {
        if ("layout/v2_item_highlight_recognition_0".equals(tag)) {
          return new V2ItemHighlightRecognitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_recognition is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTRECOGNITIONGROUP: {
        if ("layout/v2_item_highlight_recognition_group_0".equals(tag)) {
          return new V2ItemHighlightRecognitionGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_recognition_group is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTUNKNOWN: {
        if ("layout/v2_item_highlight_unknown_0".equals(tag)) {
          return new V2ItemHighlightUnknownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_unknown is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHIGHLIGHTVIDEO: {
        if ("layout/v2_item_highlight_video_0".equals(tag)) {
          return new V2ItemHighlightVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_highlight_video is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHOME: {
        if ("layout/v2_item_home_0".equals(tag)) {
          return new V2ItemHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_home is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMHOMEEMPTYSURVEY: {
        if ("layout/v2_item_home_empty_survey_0".equals(tag)) {
          return new V2ItemHomeEmptySurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_home_empty_survey is invalid. Received: " + tag);
      }
      // Accepts only the tag spelled "behavior". The next case accepts only "behaviour", so a view
      // from one of these two layouts throws if it is bound under the other's number.
      case LAYOUT_V2ITEMKEYBEHAVIOR: {
        if ("layout/v2_item_key_behavior_0".equals(tag)) {
          return new V2ItemKeyBehaviorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_key_behavior is invalid. Received: " + tag);
      }
      // Number 170, the "behaviour" spelling. It builds V2ItemKeyBehaviourBindingImpl, not the
      // class built for number 169.
      case LAYOUT_V2ITEMKEYBEHAVIOUR: {
        if ("layout/v2_item_key_behaviour_0".equals(tag)) {
          return new V2ItemKeyBehaviourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_key_behaviour is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMLABEL: {
        if ("layout/v2_item_label_0".equals(tag)) {
          return new V2ItemLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_label is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMLEARNING: {
        if ("layout/v2_item_learning_0".equals(tag)) {
          return new V2ItemLearningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_learning is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMLOADMORE: {
        if ("layout/v2_item_load_more_0".equals(tag)) {
          return new V2ItemLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_load_more is invalid. Received: " + tag);
      }
      // Number 174. The non-v2 loading layout is number 58, in createBindingGroup1.
      case LAYOUT_V2ITEMLOADING: {
        if ("layout/v2_item_loading_0".equals(tag)) {
          return new V2ItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMMISSION: {
        if ("layout/v2_item_mission_0".equals(tag)) {
          return new V2ItemMissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_mission is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMPARENTVALUES: {
        if ("layout/v2_item_parent_values_0".equals(tag)) {
          return new V2ItemParentValuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_parent_values is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMPHONE: {
        if ("layout/v2_item_phone_0".equals(tag)) {
          return new V2ItemPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_phone is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMPOLLOPTION: {
        if ("layout/v2_item_poll_option_0".equals(tag)) {
          return new V2ItemPollOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_poll_option is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMSKILLS: {
        if ("layout/v2_item_skills_0".equals(tag)) {
          return new V2ItemSkillsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_skills is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMSKILLSEMPTY: {
        if ("layout/v2_item_skills_empty_0".equals(tag)) {
          return new V2ItemSkillsEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_skills_empty is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMTABACTIVITIES: {
        if ("layout/v2_item_tab_activities_0".equals(tag)) {
          return new V2ItemTabActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_tab_activities is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMUSER: {
        if ("layout/v2_item_user_0".equals(tag)) {
          return new V2ItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_user is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMVALUELIST: {
        if ("layout/v2_item_value_list_0".equals(tag)) {
          return new V2ItemValueListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_value_list is invalid. Received: " + tag);
      }
      case LAYOUT_V2ITEMVALUES: {
        if ("layout/v2_item_values_0".equals(tag)) {
          return new V2ItemValuesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_item_values is invalid. Received: " + tag);
      }
      case LAYOUT_V2ROWCOMMENT: {
        if ("layout/v2_row_comment_0".equals(tag)) {
          return new V2RowCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_comment is invalid. Received: " + tag);
      }
      case LAYOUT_V2ROWFEEDHEADER: {
        if ("layout/v2_row_feed_header_0".equals(tag)) {
          return new V2RowFeedHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_feed_header is invalid. Received: " + tag);
      }
      case LAYOUT_V2ROWFOOTERACTIONDETAIL: {
        if ("layout/v2_row_footer_action_detail_0".equals(tag)) {
          return new V2RowFooterActionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_footer_action_detail is invalid. Received: " + tag);
      }
      case LAYOUT_V2ROWGROUPMEMBER: {
        if ("layout/v2_row_group_member_0".equals(tag)) {
          return new V2RowGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_group_member is invalid. Received: " + tag);
      }
      case LAYOUT_V2ROWGROUPPENDING: {
        if ("layout/v2_row_group_pending_0".equals(tag)) {
          return new V2RowGroupPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_group_pending is invalid. Received: " + tag);
      }
      // Last case of the whole mapper (number 190). The next number, 191, would still route here
      // by (191 − 1) / 50 = 3, so its case would belong in this method.
      case LAYOUT_V2ROWGROUPSECTION: {
        if ("layout/v2_row_group_section_0".equals(tag)) {
          return new V2RowGroupSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v2_row_group_section is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 151 to 190. Every stored number in that range has a case
    // above.
    return null;
  }

  /**
   * Entry point for layouts with a single root view. An id missing from the table gives 0, and the
   * method returns null without reading the view's tag. For a known layout the root view must
   * carry a tag, and the local number then picks a group by integer division. Worked example: 50
   * gives (50 − 1) / 50 = 0, 51 gives 1, 150 gives 2, and 190 gives 189 / 50 = 3.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is absent, for example for a layout that this
    // table does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are stored, so this test is the membership check. Everything inside
    // runs only for the 190 layouts listed in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down. The group method compares it with the layout's
      // expected root tag.
      final Object tag = view.getTag();
      // A missing tag is reported here as a plain RuntimeException, while a wrong tag is reported
      // later by the group method as IllegalArgumentException. Callers can tell the two failures
      // apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 first gives each group exactly 50 consecutive numbers: 1–50 → 0, 51–100 → 1,
      // 101–150 → 2, 151–190 → 3. Without it, number 50 would go to createBindingGroup1, which has
      // no case for it and would return null.
      int switchVar = (localizedLayoutId - 1) / 50;
      // The stored numbers stop at 190, so switchVar lies between 0 and 3 and no default is
      // needed. A larger value would skip every case and reach the null below.
      switch(switchVar) {
        case 0: {
          return createBindingGroup0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means the layout is not one of this mapper's. A layout found in the table always
    // returns a binding or throws before this line.
    return null;
  }

  /**
   * Entry point for layouts whose binding is built from several root views. A null or empty array
   * returns null before any lookup, and only the first view's tag is checked. Of the 190 layouts
   * in the table, only activity_select_skills has a case here; any other known layout returns null
   * through this form, even though the single-view form would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, which would otherwise throw on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is compared; the other views in the array are passed along
      // unchecked.
      final Object tag = views[0].getTag();
      // As in the single-view form, a missing tag is a RuntimeException and a wrong tag is an
      // IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the local number directly rather than by group, because this form has just one
      // case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSELECTSKILLS: {
          // The same literal as in createBindingGroup0, so both overloads accept exactly the same
          // root tag for this layout.
          if ("layout/activity_select_skills_0".equals(tag)) {
            // The caller's whole array goes to the constructor, unlike the single-view path, which
            // wraps one view in a new array.
            return new ActivitySelectSkillsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for activity_select_skills is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout, or for a known layout other than activity_select_skills.
    return null;
  }

  /**
   * Reverse lookup from a root tag to an R.layout id. It returns 0 for a null tag, for a tag
   * missing the "layout/" prefix or "_0" suffix, for a name with no public field in R.layout, and
   * for a layout that exists but is not in the table. For example, "layout/v2_item_user_0" gives
   * the name "v2_item_user", reflection reads R.layout.v2_item_user, and the table maps that id to
   * 182, so the id itself is returned.
   */
  @Override
  public int getLayoutId(String tag) {
    // A root tag is layout/<name>_0; its layout id is R.layout.<name> when this mapper has it.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      // A tag with any other shape, including a prefix other than "layout/" or a suffix other than
      // "_0", is treated as unknown rather than an error.
      return 0;
    }
    try {
      // "layout/" is 7 characters and "_0" is 2, so substring(7, length − 2) leaves the bare
      // layout name. Since "layout/" ends with '/', a tag that passed both checks is at least 9
      // characters long, so the end index is never below 7 and substring cannot throw.
      // getInt(null) works because R.layout fields are static, and the name must match a field
      // exactly.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A resource can exist in R.layout without being in this table. The table check turns such a
      // layout into 0 too, so a non-zero result always has a binding case in getDataBinder.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // ReflectiveOperationException covers NoSuchFieldException, for a name that R.layout lacks,
      // and IllegalAccessException. Either becomes 0 instead of propagating to the caller.
      return 0;
    }
  }

  /**
   * Returns null for every localId, including ids the bindings use, so a caller asking this mapper
   * for a variable's name never gets one.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The bindings use literal variable ids and there is no BR class to name them.
    return null;
  }

  /**
   * Lists the other mappers whose layouts are not handled here: the base adapters mapper of the
   * data binding library and the one from co.norrilin.libraries.adapterdelegate. Each call returns a
   * new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new co.norrilin.libraries.adapterdelegate.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList. Changes to it do not carry into later calls, because
    // each call builds a new list.
    return result;
  }
}
