/*
 * Collects the string keys, action names, integer IDs and link helpers that the rest of the app
 * shares, so each literal is written once. Constants named with JSONKey or kJSON, and the short
 * one- or two-letter strings, act as field and action names in service messages. What is sent is
 * the string value, not the constant name. The website and service addresses are built from
 * target_domain on each call. The integer IDs are offsets from one base so they stay distinct.
 */
package com.talbeto.TALBETO0005;

public class ConstantValues {
	
	public static final String IntroductoryOfferAction = "introductoryoffer";

	/**
	 * Like the other short keys here, only the text "ibrp" matters to the other side, so renaming
	 * the constant is harmless but changing the string is not.
	 */
	public static final String IsInBillingRetryPeriodJSONKey = "ibrp";
	
	public static final String InterstitialFreq = "interstitialfreq";
	
	public static final String EmailNotYetVerifiedKey = "enyv";
	
	public static final String ExpectedProductIdJSONKey = "epid";
	public static final String AutoRenewStatusJSONKey = "ars";
	
	/**
	 * These keys sit next to ExpirationDateJSONKey and ExpirationIntentJSONKey as fields of one
	 * subscription record, each looked up by its short string.
	 */
	public static final String GacePeriodExpirationDateJSONKey = "gped";
	public static final String GacePeriodJSONKey = "gp";
	public static final String ExpirationDateJSONKey = "ed";
	public static final String ExpirationIntentJSONKey = "ei";
	public static final String InfoJSONKey = "info";
	public static final String IntroductoryOfferJSONKey = "io";
	public static final String IntroductoryOfferAvailableJSONKey = "available";
	
	
	public static final String ShowTermSubsKey = "showtermsubs";
	public static final String ContentRequireSubKey = "contentrequiresub";

	
	public static final String DownloadEnabledKey = "downloadenabled";
	public static final String LiveContentEnabledKey = "livecontentenabled";
	public static final String ShowParentSubKey = "showparentsub";
	public static final String ParentSubSkuKey = "parentsubsku";
	
	/**
	 * Keys and values for the rendezvous linking flow, which the two Rendezvous action keys below
	 * start and complete.
	 */
	public static final String RendezvousLinkStatusKey = "status";
	public static final String RendezvousLinkErrorKey = "error";
	public static final String RendezvousLinkErrorMessageKey = "errormessage";
	public static final String RendezvousLinkWaitingKey = "waiting";
	public static final String RendezvousLinkCompleteKey = "complete";
	public static final String RendezvousLinkURLKey = "url";
	public static final String RendezvousLinkIdKey = "rendezvoulinkingid";
	
	/**
	 * Key for a QR code image carried as Base64 text rather than raw bytes.
	 */
	public static final String QRCodeBase64Key = "qr";
	
	public static final String StartaAccountDeleteActionKey = "startaccountdelete";
	public static final String RendezvousLinkingCompletedActionKey = "rendezvouslinkingcompleted";
	public static final String RendezvousLinkingStartActionKey = "rendezvouslinkingstart";
	
	
	public static final String ResendVerifyEmailActionKey  = "resendverifyemail";
	public static final String SIWAUrlKey  = "siwaurl";
	public static final String SIWGUrlKey  = "siwgurl";
	/**
	 * The k-prefixed keys that follow mix full words such as "downloads" with one-letter ones such
	 * as "a" and "d"; either kind is compared as an exact string.
	 */
	public static final String kSessionId  = "sessionid";
	public static final String kAvailableToPurchase  = "a";
	public static final String kDownloadsKey  = "downloads";
	public static final String kDownloadedKey  = "downloaded";
	public static final String kDownloadedVideoKey  = "downloadedvideo";
	public static final String kDownloadedAudioKey  = "downloadedaudio";
	public static final String kShowSubOptionsOnDetails  = "showsuboptionsondetails";
	public static final String kAPDDId = "apgdid";
	
	public static final String kJSONAddDownload  = "adddownload";
	public static final String kJSONFlagDownloadDeleted  = "flagdownloaddeleted";
	public static final String kDisableSaveActionLog = "disablesaveactionlog";
	public static final String kEnableSaveActionLog = "enablesaveactionlog";
	public static final String kDescription  = "d";
	public static final String kUpgradeNotificationFreq  = "upgradenotificationfreq";
	public static final String target_domain = "https://www.service-host.example";
	/**
	 * Built on each call from target_domain, so changing the domain moves every endpoint and
	 * website link together. The system property "service_url" points the app at another service.
	 */
	public static String service_url()
	{
		return System.getProperty("service_url", target_domain + "/service");
	}
	public static final String kTitle  =  "t";
	public static final String kId  =  "id";
	/**
	 * A fixed user-agent text; being a final constant, it is the same on every device the app runs
	 * on.
	 */
	public static final String USER_AGENT_FAKE = "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19";
	public static final String kAction =  "action";
	public static final String kLatest =  "latest";
	public static final String kProducts =  "products";
	public static final String kJSONResetPasswordEmail =  "resetpasswordemail";
	public static final String kJSONLogAction = "logaction";
	public static final String kJSONSignUp = "signup";
	public static final String kJSONSignIn = "signin";
	public static final String kJSONSignInGoogle = "signinwithgoogle";
	public static final String kJSONSignInAmazon = "signinwithamazon";
	public static final String kJSONUpdateBookmark =  "updatebookmark";
	public static final String kJSONRegister = "register";
	public static final String OwnedSkusJSONKey = "os";

	/**
	 * Unlike the lowercase action strings, these two hold their own constant names as their
	 * values.
	 */
	public static final String kForgotPasswordAction = "kForgotPasswordAction";
	public static final String kActionLogOut = "kActionLogOut";
	/**
	 * Holds the same string as kTitle, "t", so the two cannot both be keys of one JSON object
	 * without one value replacing the other.
	 */
	public static final String kAccessToken =  "t";
	public static final String kMinPWD  =  "minpwd";
	public static final String kMinUID =  "minuid";
	public static final String kProcessed =  "processed";
	public static final String kMessage =  "message";
	public static final String kInvalidToken =  "invalidtoken";
	public static final String kInvalidTokenCloud =  "invalidtokencloud";
	public static final String PurchasePlatform =  "platform";
	public static final String AccountImageUrlKey =  "p";
	public static final String AccountNameKey =  "n";
	public static final String AccountEmailKey =  "e";
	public static final String kSettings =  "settings";
	public static final String kBookmarks =  "bookmarks";
	public static final String kShows =  "shows";
	public static final String kEpisodes =  "episodes";
	public static final String kFeed =  "feed";
	public static final String kIssues =  "issues";
	public static final String kAudioStreams =  "audiostreams";
	public static final String kStreams =  "streams";
	public static final String kLive =  "live";
	public static final String kScreenState = "screen_state";
	
	/**
	 * Values naming the sign-in method, written as capitalised words rather than short keys.
	 */
	public static final String kAccessTokenSignedInWithGoogle =  "SignedInWithGoogle";
	public static final String kAccessTokenSignedInWithApple =  "SignedInWithApple";
	public static final String kAccessTokenSignedInWithAmazon =  "SignedInWithAmazon";
	public static final String kLaunchAction = "Launch";
	public static final String kOwnedKkusAction = "ownedskus";
	
	/**
	 * Base of one block of ten consecutive IDs. PROCESS_COMPLETE_ID is one below it at 100003, and
	 * the rest count up from PROCESS_COMPLETE_DISPLAY_ALERT_ID at 100005 to RESUMEVIDEO_ACTION_ID
	 * at 100012. Moving this base moves all ten together and keeps them from clashing.
	 */
	public static final int LONG_RUNNING_PROCESS_ID = 100004;
	public static final int PROCESS_COMPLETE_ID = LONG_RUNNING_PROCESS_ID - 1;
	public static final int PROCESS_COMPLETE_DISPLAY_ALERT_ID = LONG_RUNNING_PROCESS_ID + 1;
	public static final int RendezvousLink_COMPLETE_ID = LONG_RUNNING_PROCESS_ID + 2;
	public static final int SETTING_ID = LONG_RUNNING_PROCESS_ID + 3;
	public static final int ACCOUNT_ACTION_ID = LONG_RUNNING_PROCESS_ID + 4;
	public static final int DISPLAYUPGRADE_ACTION_ID = LONG_RUNNING_PROCESS_ID + 5;
	public static final int DISPLAYALERTOKBUTTON_ACTION_ID = LONG_RUNNING_PROCESS_ID + 6;
	public static final int CHOOSESTREAM_ACTION_ID = LONG_RUNNING_PROCESS_ID + 7;
	public static final int RESUMEVIDEO_ACTION_ID = LONG_RUNNING_PROCESS_ID + 8;
	
	public static final String GetBookmarksActionKey = "getbookmarks";
	
	
	
	/**
	 * A package name is appended after "p=" to form a link to that app's page in the Amazon
	 * Appstore.
	 */
	public static final String AMAZON_APPSTORE_APP_DETAIL_DEEP_LINK = "amzn://apps/android?p=";
	
	
	public static String privacypolicy_website()
	{
			return target_domain + "/privacy";
	}
	
	/**
	 * Pattern for the expiration date text. HH is the 24-hour clock, and the text carries no zone,
	 * so the zone must be set on whatever formatter uses this pattern.
	 */
	public static final String kUTCSubscriptionExpirationDateFormatString = "yyyy-MM-dd HH:mm:ss";
	
	public static String support_website()
	{
		return target_domain + "/support";
	}
	
	public static String termsofservice_website()
	{
		return target_domain + "/terms";
	}
	
}
