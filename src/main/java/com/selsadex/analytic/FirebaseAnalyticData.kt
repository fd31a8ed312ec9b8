/*
 * Gathers analytics fields through a mutable builder, adjusts some of them by analytic type, and
 * produces an immutable record that turns itself into an Android Bundle keyed by
 * FirebaseAnalyticBundleKey. Callers set values through the Builder interface methods, then call
 * build(), which runs resetValueByAnalyticType, generateScreenName and clickEventCleanup in that
 * order before copying every field. Some setters read analyticType when they are called, so
 * setAnalyticType must come first for the PDF_DETAIL date rewrite and the LOGIN_EVENT visitor
 * categories to happen. The Bundle getter then emits only the fields that hold a value, except
 * pagination, which it always emits.
 */
package com.selsadex.analytic

import android.os.Bundle
import java.text.SimpleDateFormat

/**
 * Immutable snapshot produced by FirebaseBuilder.build; every field is nullable except pagination,
 * and a null field is simply left out of the Bundle.
 */
data class FirebaseAnalyticData(
    val level2SiteName: String?,
    val chapter1: String?,
    val chapter2: String?,
    val chapter3: String?,
    val url: String?,
    val screenName: String?,
    val pageName: String?,
    val contentType: ContentType?,
    val pagination: Int,
    val author: String?,
    val visitorId: String?,
    val visitorCategory: VisitorCategory?,
    val contentCategory: ContentCategory?,
    val lotameId: String?,
    val articleId: String?,
    val publicationDate: String?,
    val from: String?,
    val clickLabel: String?,
    val clickCategory: String?,
    val clickAction: String?,
    val keyword: String?,
    val hasSearchResult: String?,
    val deviceId: String?,
    val analyticType: AnalyticType?,
    val productFamily: String?,
    val runDate: String?,
    val mysphHash: String?,
    val productFamilyUserType: String?,
    val productFamilyAcctPackage: String?,
    val productFamilySttdte: String?,
    val productFamilyPromotion: String?,
    val responseStatus: String?,
    val bioType: String?,
) {
    /**
     * Each setter overwrites one private field, and nothing is cleared after build, so reusing a
     * builder carries earlier values into the next record; build also rewrites pageName,
     * screenName and the chapters in place.
     */
    class FirebaseBuilder : Builder {
        private var level2SiteName: String? = null
        private var chapter1: String? = null
        private var chapter2: String? = null
        private var chapter3: String? = null
        private var url: String? = null
        private var screenName: String? = null
        private var pageName: String? = null
        private var contentType: ContentType? = null
        /**
         * Defaults to 1 and is always written to the Bundle, so a caller that never sets
         * pagination still reports page 1.
         */
        private var pagination: Int = 1
        private var author: String? = null
        private var visitorId: String? = null
        private var visitorCategory: VisitorCategory? = null
        private var contentCategory: ContentCategory? = null
        private var lotameId: String? = null
        private var articleId: String? = null
        private var publicationDate: String? = null
        private var from: String? = null
        private var analyticType: AnalyticType? = null
        private var clickLabel: String? = null
        private var clickCategory: String? = null
        private var clickAction: String? = null
        private var keyword: String? = null
        private var hasSearchResult: String? = null
        private var deviceId: String? = null
        private var productFamily: String? = null
        private var runDate: String? = null
        private var mysphHash: String? = null
        private var productFamilyUserType: String? = null
        private var productFamilyAcctPackage: String? = null
        private var productFamilySttdte: String? = null
        private var productFamilyPromotion: String? = null
        private var responseStatus: String? = null
        private var bioType: String? = null

        override fun setProductFamily(productFamily: String?) {
            this.productFamily = productFamily
        }

        override fun setRunDate(runDate: String?) {
            this.runDate = runDate
        }

        override fun setMysphHash(mysphHash: String?) {
            this.mysphHash = mysphHash
        }

        override fun setProductFamilyUserType(productFamilyUserType: String?) {
            this.productFamilyUserType = productFamilyUserType
        }

        override fun setProductFamilyAcctPackage(productFamilyAcctPackage: String?) {
            this.productFamilyAcctPackage = productFamilyAcctPackage
        }

        override fun setProductFamilySttdte(productFamilySttdte: String?) {
            this.productFamilySttdte = productFamilySttdte
        }

        override fun setProductFamilyPromotion(productFamilyPromotion: String?) {
            this.productFamilyPromotion = productFamilyPromotion
        }

        override fun setResponseStatus(responseStatus: String?) {
            this.responseStatus = responseStatus
        }

        /**
         * Writes the same field as setLevel2SiteName, so whichever of the two is called last wins.
         */
        override fun setLevel2Id(level2Id: String?) {
            this.level2SiteName = level2Id
        }

        override fun setLevel2SiteName(level2SiteName: String?) {
            this.level2SiteName = level2SiteName
        }

        override fun setChapter1(chapter1: String?) {
            this.chapter1 = chapter1
        }

        override fun setChapter2(chapter2: String?) {
            this.chapter2 = chapter2

            // Only applies when analyticType was already PDF_DETAIL at call time; setting the type
            // afterwards leaves chapter2 as given.
            if(analyticType == AnalyticType.PDF_DETAIL){
                val analyticDateFormat = SimpleDateFormat("yyyyMMdd")
                val analyticPublicationDateFormat = SimpleDateFormat("yyyy-MM-dd")

                // Expects an eight-digit yyyyMMdd value; input that doesn't parse makes
                // DateFormat.parse throw ParseException, which propagates out of the setter. Both
                // formats use the default time zone, so the calendar day survives the round trip.
                val date = analyticDateFormat.parse(chapter2)
                // The result is the dashed yyyy-MM-dd form with a literal midnight time appended,
                // giving 19 characters.
                this.chapter2 = analyticPublicationDateFormat.format(date) + " 00:00:00"
            }
        }

        override fun setChapter3(chapter3: String?) {
            this.chapter3 = chapter3
        }

        override fun setUrl(url: String) {
            this.url = url
        }

        override fun setScreenName(screenName: String?) {
            this.screenName = screenName
        }

        override fun setPageName(pageName: String) {
            this.pageName = pageName

            // Applies the LISTING suffix immediately if the type is already set; build calls it
            // again, and the contains check keeps the suffix from being doubled.
            resetValueByAnalyticType()
        }

        override fun setContentType(contentType: ContentType) {
            this.contentType = contentType
        }

        override fun setPagination(pagination: Int) {
            this.pagination = pagination
        }

        override fun setAuthor(author: String?) {
            this.author = author
        }

        override fun setVisitorId(visitorId: String?) {
            this.visitorId = visitorId
        }

        override fun setVisitorCategory(isLogin: Boolean) {
            // SUBSCRIBER/ANONYMOUS is the default mapping for every analytic type except
            // LOGIN_EVENT.
            this.visitorCategory = if (isLogin) VisitorCategory.SUBSCRIBER else VisitorCategory.ANONYMOUS

            // Depends on analyticType being set before this call; a later
            // setAnalyticType(LOGIN_EVENT) does not recompute the category.
            if(analyticType == AnalyticType.LOGIN_EVENT) {
                this.visitorCategory = if (isLogin) VisitorCategory.LOGIN else VisitorCategory.NON_LOGIN
            }
        }

        override fun setContentCategory(isPremium: Boolean) {
            this.contentCategory = if (isPremium) ContentCategory.PREMIUM else ContentCategory.FREE
        }

        override fun setLotameId(lotameId: String?) {
            this.lotameId = lotameId
        }

        override fun setArticleId(articleId: String) {
            this.articleId = articleId
        }

        /**
         * Only the date part of the timestamp is kept and the time of day is dropped; text after
         * the seconds is ignored because parse(String) does not need to consume the whole input,
         * but a string that doesn't match the pattern throws ParseException.
         */
        override fun setPublicationDate(publicationDate: String) {
            val currentDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val analyticDateFormat = SimpleDateFormat("yyyy-MM-dd")

            val date = currentDateFormat.parse(publicationDate)
            this.publicationDate = analyticDateFormat.format(date)
        }

        override fun setFrom(from: String?) {
            this.from = from
        }

        override fun setAnalyticType(analyticType: AnalyticType) {
            this.analyticType = analyticType
        }

        override fun setClickLabel(clickLabel: String) {
            this.clickLabel = clickLabel
        }

        override fun setClickCategory(clickCategory: String) {
            this.clickCategory = clickCategory
        }

        override fun setClickAction(clickAction: String) {
            this.clickAction = clickAction
        }

        override fun setInternalSearchKeyword(keyword: String) {
            this.keyword = keyword
        }

        override fun hasSearchResult(hasSearchResult: Boolean) {
            // Stores a fixed label rather than the boolean, and that label is what appears in the
            // Bundle.
            this.hasSearchResult = if (hasSearchResult) "found result" else "no result"
        }

        override fun setDeviceId(deviceId: String?) {
            this.deviceId = deviceId
        }

        /**
         * Not part of the Builder interface, so it can only be called on a FirebaseBuilder
         * reference.
         */
        fun setBioType(bioType: String) {
            this.bioType = bioType
        }

        // Force override by using AnalyticType in data builder
        fun resetValueByAnalyticType() {
            // With no analytic type set, pageName is left untouched.
            if(analyticType == null) {
                return
            }

            when(analyticType) {
                AnalyticType.LISTING -> {
                    // A null pageName makes the safe call yield null, which is not equal to false,
                    // so nothing is appended; for LISTING, "Home" becomes "Home_Index" and
                    // "Home_Index" stays as it is.
                    if (pageName?.contains("_Index") == false) {
                        pageName += "_Index"
                    }
                }
                else -> {}
            }
        }

        // Generate screen name from chapter 1,2 and 3
        fun generateScreenName() {
            // A screen name that was set explicitly, or generated by an earlier build, takes
            // precedence and is never regenerated here.
            if (this.screenName != null) return

            // Joins chapter1, chapter2, chapter3 and pageName in that order with "::", skipping
            // only nulls, so empty strings still add a separator; chapter1 "News", chapter3
            // "Sports" and pageName "Top" give "News::Sports::Top". If all four are null,
            // screenName stays null.
            var tempScreenName: String? = null
            if (chapter1 != null) {
                tempScreenName = chapter1
            }

            if (chapter2 != null) {
                tempScreenName = if(tempScreenName != null) "$tempScreenName::$chapter2" else chapter2
            }

            if (chapter3 != null) {
                tempScreenName = if(tempScreenName != null) "$tempScreenName::$chapter3" else chapter3
            }

            // Because build runs resetValueByAnalyticType first, a LISTING page name enters the
            // screen name with its "_Index" suffix.
            if (pageName != null) {
                tempScreenName = if(tempScreenName != null) "$tempScreenName::$pageName" else pageName
            }

            this.setScreenName(screenName = tempScreenName)
        }

        fun clickEventCleanup() {
            // Runs after generateScreenName, so for click events the generated screen name and all
            // three chapters are discarded, while pageName and the click fields are kept.
            if (AnalyticType.CLICK_EVENT == this.analyticType) {
                screenName = null
                chapter1 = null
                chapter2 = null
                chapter3 = null
            }
        }

        /**
         * The order matters: the suffix is added before the screen name is built from pageName,
         * and click cleanup must follow generation or the generated name would survive.
         */
        fun build(): FirebaseAnalyticData {
            resetValueByAnalyticType()
            generateScreenName()
            clickEventCleanup()

            // productFamily fields are passed by name, so their order here differs from the
            // constructor without changing the result.
            return FirebaseAnalyticData(
                level2SiteName = this.level2SiteName,
                chapter1 = this.chapter1,
                chapter2 = this.chapter2,
                chapter3 = this.chapter3,
                url = this.url,
                screenName = this.screenName,
                pageName = this.pageName,
                contentType = this.contentType,
                pagination = this.pagination,
                author = this.author,
                visitorId = this.visitorId,
                visitorCategory = this.visitorCategory,
                contentCategory = this.contentCategory,
                lotameId = this.lotameId,
                articleId = this.articleId,
                publicationDate = this.publicationDate,
                from = this.from,
                clickLabel = this.clickLabel,
                clickCategory = this.clickCategory,
                clickAction = this.clickAction,
                keyword = this.keyword,
                hasSearchResult = this.hasSearchResult,
                deviceId = this.deviceId,
                analyticType = this.analyticType,
                productFamily = this.productFamily,
                runDate = this.runDate,
                mysphHash = this.mysphHash,
                productFamilyAcctPackage = this.productFamilyAcctPackage,
                productFamilySttdte = this.productFamilySttdte,
                productFamilyPromotion = this.productFamilyPromotion,
                productFamilyUserType = this.productFamilyUserType,
                responseStatus = this.responseStatus,
                bioType = this.bioType
            )

        }
    }

    /**
     * Builds a new Bundle on every access, so changes to the returned Bundle do not affect later
     * calls.
     */
    val firebaseAnalyticData: Bundle get() {
        val bundle = Bundle()
        level2SiteName?.let { bundle.putString(FirebaseAnalyticBundleKey.LEVEL2SITENAME.KEY, it) }
        chapter1?.let { bundle.putString(FirebaseAnalyticBundleKey.CHAPTER_1.KEY, it) }
        chapter2?.let { bundle.putString(FirebaseAnalyticBundleKey.CHAPTER_2.KEY, it) }
        chapter3?.let { bundle.putString(FirebaseAnalyticBundleKey.CHAPTER_3.KEY, it) }
        url?.let { bundle.putString(FirebaseAnalyticBundleKey.URL.KEY, it) }
        screenName?.let { bundle.putString(FirebaseAnalyticBundleKey.SCREEN_NAME.KEY, it) }
        pageName?.let { bundle.putString(FirebaseAnalyticBundleKey.PAGENAME.KEY, it) }
        // Enum-typed fields are written as their type string, not as the enum name.
        contentType?.let { bundle.putString(FirebaseAnalyticBundleKey.CONTENT_TYPE.KEY, it.type) }
        bundle.putString(FirebaseAnalyticBundleKey.PAGINATION.KEY, pagination.toString())
        author?.let { bundle.putString(FirebaseAnalyticBundleKey.AUTHOR.KEY, it) }
        // visitorId is the only field checked for emptiness as well as null; the other string
        // fields are written even when empty.
        if (!visitorId.isNullOrEmpty()) {
            bundle.putString(FirebaseAnalyticBundleKey.VISITOR_ID.KEY, visitorId)
        }
        visitorCategory?.let { bundle.putString(FirebaseAnalyticBundleKey.VISITOR_CATEGORY.KEY, it.type) }
        contentCategory?.let { bundle.putString(FirebaseAnalyticBundleKey.CONTENT_CATEGORY.KEY, it.type) }
        lotameId?.let { bundle.putString(FirebaseAnalyticBundleKey.LOTAME_ID.KEY, it) }
        articleId?.let { bundle.putString(FirebaseAnalyticBundleKey.ARTICLE_ID.KEY, it) }
        publicationDate?.let { bundle.putString(FirebaseAnalyticBundleKey.PUBLICATION_DATE.KEY, it) }
        from?.let { bundle.putString(FirebaseAnalyticBundleKey.FROM.KEY, it) }
        clickLabel?.let { bundle.putString(FirebaseAnalyticBundleKey.CLICK_LABEL.KEY, it) }
        clickCategory?.let { bundle.putString(FirebaseAnalyticBundleKey.CLICK_CATEGORY.KEY, it) }
        clickAction?.let { bundle.putString(FirebaseAnalyticBundleKey.CLICK_ACTION.KEY, it) }
        keyword?.let { bundle.putString(FirebaseAnalyticBundleKey.INTERNAL_SEARCH_KEYWORD.KEY, it) }
        hasSearchResult?.let { bundle.putString(FirebaseAnalyticBundleKey.HAS_SEARCH_RESULTS.KEY, it) }
        deviceId?.let {
            bundle.putString(FirebaseAnalyticBundleKey.DEVICE_ID.KEY, it)
        }
        productFamily?.let { bundle.putString(FirebaseAnalyticBundleKey.PRODUCT_FAMILY.KEY, it) }
        runDate?.let { bundle.putString(FirebaseAnalyticBundleKey.RUN_DATE.KEY, it) }
        mysphHash?.let { bundle.putString(FirebaseAnalyticBundleKey.MYSPH_HASH.KEY, it) }
        productFamilyUserType?.let { bundle.putString(FirebaseAnalyticBundleKey.PRODUCT_FAMILY_USER_TYPE.KEY, it) }
        productFamilyAcctPackage?.let { bundle.putString(FirebaseAnalyticBundleKey.PRODUCT_FAMILY_ACCT_PACKAGE.KEY, it) }
        productFamilySttdte?.let { bundle.putString(FirebaseAnalyticBundleKey.PRODUCT_FAMILY_STTDTE.KEY, it) }
        productFamilyPromotion?.let { bundle.putString(FirebaseAnalyticBundleKey.PRODUCT_FAMILY_PROMOTION.KEY, it) }
        responseStatus?.let { bundle.putString(FirebaseAnalyticBundleKey.RESPONSE_STATUS.KEY, it) }
        bioType?.let { bundle.putString(FirebaseAnalyticBundleKey.BIOTYPE.KEY, it) }

        return bundle
    }
}
