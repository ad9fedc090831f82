/*
 * Holds one parsed feed item as plain strings, with no checks or conversion, so pubDate stays the
 * feed's own text rather than a date. A field that the feed leaves out or leaves empty stays null,
 * as the handler test shows for author and link.
 */
package com.mellerel.joel.bean;

/**
 * One item of the RSS feed, its fields kept as the feed gives them.
 */
public class RssFeedItemBean {

	private String title;
	private String link;
	private String author;
	private String guid;
	private String pubDate;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
