/*
 * Maps one article to the SourceTable table through ORMLite: text in several forms, header fields,
 * dates kept as plain strings, and three lazily loaded child collections for photos, videos and
 * attachments. VideoGalleryTable rows join here through their sourceTable foreign field.
 * ShareArticle reads the URL, headline, short body and first photo of a loaded instance to fill a
 * share request. The class has no logic of its own, so every rule about values lives in the code
 * that fills or reads it.
 */
package com.selsadex.bhandroid.ormlite.table;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SourceTable")
public class SourceTable {

	/**
	 * The database generates this on create, so the full constructor leaves it 0 until the object
	 * is stored through a DAO.
	 */
	@DatabaseField(generatedId = true)
	public int id;

	@DatabaseField
	public int pageNo;

	@DatabaseField
	public String body_en;

	@DatabaseField
	public String short_body_en;

	@DatabaseField
	public String weight;

	@DatabaseField
	public String byline_en;

	@DatabaseField
	public String articleurl;

	/**
	 * Stored as a bare int with no range check here, so any meaning of its values is set by the
	 * code that writes it.
	 */
	@DatabaseField
	public int premium;

	@DatabaseField
	public String copyright;

	/**
	 * Kept as text exactly as received. Nothing here parses or compares these dates, so a
	 * malformed value is stored unchanged.
	 */
	@DatabaseField
	public String headerdate;

	@DatabaseField
	public String publicationdate;

	@DatabaseField
	public String expirydate;

	@DatabaseField
	public String kicker;

	@DatabaseField
	public String headline_en;

	@DatabaseField
	public String subheadline_en;

	@DatabaseField
	public String publication;

	@DatabaseField
	public int paid;

	@DatabaseField
	public String displaytime;

	@DatabaseField
	public String source;

	@DatabaseField
	public String documentid;

	@DatabaseField
	public String teaser;

	/**
	 * Lazy foreign collection: isEmpty and iteration each run a query against the child table. The
	 * field is only non-null on objects loaded or refreshed through a DAO or given a collection by
	 * a caller.
	 */
	@ForeignCollectionField(eager = false)
	public ForeignCollection<PhotoGalleryTable> photogallery;

	/**
	 * The rows in this collection are the VideoGalleryTable records whose sourceTable column holds
	 * this object's id.
	 */
	@ForeignCollectionField(eager = false)
	public ForeignCollection<VideoGalleryTable> videogallery;

	@DatabaseField
	public String section;

	@ForeignCollectionField(eager = false)
	public ForeignCollection<AttachmentTable> attachments;

	/**
	 * ORMLite builds rows from queries through this constructor and then sets the fields directly,
	 * which leaves every foreign collection null until the DAO assigns it.
	 */
	public SourceTable() {

	}

	/**
	 * This constructor copies every column except id. A collection passed in is stored as given,
	 * so a null argument stays null and breaks later callers that iterate it.
	 */
	public SourceTable(int pageNo, String body_en, String short_body_en, String weight, String byline_en, String articleurl, int premium,
			String copyright, String headerdate, String publicationdate, String expirydate, String kicker, String headline_en,
			String subheadline_en, String publication, int paid, String displaytime, String source, String documentid, String teaser,
			ForeignCollection<PhotoGalleryTable> photogallery, ForeignCollection<VideoGalleryTable> videogallery, String section,
			ForeignCollection<AttachmentTable> attachments) {
		// The call goes to Object's constructor and has no effect on the fields.
		super();

		this.pageNo = pageNo;
		this.body_en = body_en;
		this.short_body_en = short_body_en;
		this.weight = weight;
		this.byline_en = byline_en;
		this.articleurl = articleurl;
		this.premium = premium;
		this.copyright = copyright;
		this.headerdate = headerdate;
		this.publicationdate = publicationdate;
		this.expirydate = expirydate;
		this.kicker = kicker;
		this.headline_en = headline_en;
		this.subheadline_en = subheadline_en;
		this.publication = publication;
		this.paid = paid;
		this.displaytime = displaytime;
		this.source = source;
		this.documentid = documentid;
		this.teaser = teaser;
		this.photogallery = photogallery;
		this.videogallery = videogallery;
		this.section = section;
		this.attachments = attachments;

	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getBody_en() {
		return body_en;
	}

	public void setBody_en(String body_en) {
		this.body_en = body_en;
	}

	/**
	 * The accessor name differs from the field, but ORMLite takes column names from the annotated
	 * fields, so renaming this method leaves the column unchanged.
	 */
	public String getShortBody_en() {
		return short_body_en;
	}

	public void setShortBody_en(String short_body_en) {
		this.short_body_en = short_body_en;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getByline_en() {
		return byline_en;
	}

	public void setByline_en(String byline_en) {
		this.byline_en = byline_en;
	}

	public String getArticleurl() {
		return articleurl;
	}

	public void setArticleurl(String articleurl) {
		this.articleurl = articleurl;
	}

	public int getPremium() {
		return premium;
	}

	public void setPremium(int premium) {
		this.premium = premium;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getHeaderdate() {
		return headerdate;
	}

	public void setHeaderdate(String headerdate) {
		this.headerdate = headerdate;
	}

	public String getPublicationdate() {
		return publicationdate;
	}

	public void setPublicationdate(String publicationdate) {
		this.publicationdate = publicationdate;
	}

	public String getExpirydate() {
		return expirydate;
	}

	public void setExpirydate(String expirydate) {
		this.expirydate = expirydate;
	}

	public String getKicker() {
		return kicker;
	}

	public void setKicker(String kicker) {
		this.kicker = kicker;
	}

	public String getHeadline_en() {
		return headline_en;
	}

	public void setHeadline_en(String headline_en) {
		this.headline_en = headline_en;
	}

	/**
	 * Reads subheadline_en. The mixed-case name affects only callers, not the stored column.
	 */
	public String getSubHeadline_en() {
		return subheadline_en;
	}

	public void setSubHeadline_en(String subheadline_en) {
		this.subheadline_en = subheadline_en;
	}

	public String getPublication() {
		return publication;
	}

	public void setPublication(String publication) {
		this.publication = publication;
	}

	public int getPaid() {
		return paid;
	}

	public void setPaid(int paid) {
		this.paid = paid;
	}

	public String getDisplaytime() {
		return displaytime;
	}

	public void setDisplaytime(String displaytime) {
		this.displaytime = displaytime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDocumentid() {
		return documentid;
	}

	public void setDocumentid(String documentid) {
		this.documentid = documentid;
	}

	public String getTeaser() {
		return teaser;
	}

	public void setTeaser(String teaser) {
		this.teaser = teaser;
	}

	/**
	 * ShareArticle calls isEmpty and then iterator().next() on this value, so it must be non-null
	 * there, meaning the object was loaded through a DAO.
	 */
	public ForeignCollection<PhotoGalleryTable> getPhotogallery() {
		return photogallery;
	}

	public void setPhotogallery(ForeignCollection<PhotoGalleryTable> photogallery) {
		this.photogallery = photogallery;
	}

	public ForeignCollection<VideoGalleryTable> getVideogallery() {
		return videogallery;
	}

	public void setVideogallery(ForeignCollection<VideoGalleryTable> videogallery) {
		this.videogallery = videogallery;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public ForeignCollection<AttachmentTable> getAttachments() {
		return attachments;
	}

	public void setAttachments(ForeignCollection<AttachmentTable> attachments) {
		this.attachments = attachments;
	}
}
