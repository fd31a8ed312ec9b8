/*
 * Declares the setters that an analytics builder exposes for page-view and click attributes. These
 * include content, visitor, chapter, product-family and device fields, plus the analytic type.
 * Nullable parameters mark attributes that callers may leave absent.
 */
package com.selsadex.analytic

import java.text.ParseException

/**
 * Define common contract for builder instance
 */
interface Builder {

    fun setUrl(url: String)
    fun setPageName(pageName: String)
    fun setScreenName(screenName: String?)
    fun setContentType(contentType: ContentType)
    fun setPagination(pagination: Int)
    fun setAuthor(author: String?)
    fun setVisitorId(visitorId: String?)
    /**
     * Takes a login flag instead of a VisitorCategory value, so any mapping to a category is left
     * to the implementer.
     */
    fun setVisitorCategory(isLogin: Boolean)
    fun setContentCategory(isPremium: Boolean)
    fun setLotameId(lotameId: String?)
    fun setArticleId(articleId: String)
    /**
     * Declared to throw ParseException, so callers must handle a date string that cannot be
     * parsed.
     */
    @Throws(ParseException::class)
    fun setPublicationDate(publicationDate: String)
    fun setInternalSearchKeyword(keyword: String)
    fun hasSearchResult(hasSearchResult: Boolean)
    /**
     * Deprecated in favour of setLevel2SiteName.
     */
    @Deprecated(message = "please use setLevel2SiteName")
    fun setLevel2Id(level2Id: String?)
    fun setLevel2SiteName(level2SiteName: String?)
    fun setChapter1(chapter1: String?)
    /**
     * Also declared to throw ParseException, unlike the other chapter setters.
     */
    @Throws(ParseException::class)
    fun setChapter2(chapter2: String?)
    fun setChapter3(chapter3: String?)
    fun setClickLabel(clickLabel: String)
    fun setClickCategory(clickCategory: String)
    fun setClickAction(clickAction: String)
    fun setFrom(from: String?)
    fun setDeviceId(deviceId: String?)
    fun setRunDate(runDate: String?)
    fun setMysphHash(mysphHash: String?)
    fun setProductFamily(productFamily: String?)
    fun setProductFamilyUserType(productFamilyUserType: String?)
    fun setProductFamilyAcctPackage(productFamilyAcctPackage: String?)
    fun setProductFamilySttdte(productFamilySttdte: String?)
    fun setProductFamilyPromotion(productFamilyPromotion: String?)
    fun setResponseStatus(responseStatus: String?)
    fun setAnalyticType(analyticType: AnalyticType)

}
