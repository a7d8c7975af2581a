/*
 * Multi-article message. readMessage reads ArticleCount and builds a fresh Item list from every
 * item element in the document. writeMessage writes the shared header, then ArticleCount, then an
 * Articles element that wraps one item element per Item. Each item element holds four CDATA
 * children: Title, Description, PicUrl and Url. The constructor stamps the news type onto the
 * header it receives.
 */
package com.quarebex.platform.wxbase.message.response;

import com.quarebex.platform.wxbase.message.AbstractMessage;
import com.quarebex.platform.wxbase.message.MessageConstants;
import com.quarebex.platform.wxbase.message.MessageHead;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 图文消息
 */
public class PictureTextMessage extends AbstractMessage {
	private String ArticleCount; // 图文消息个数
	/**
	 * The list starts empty, so writeMessage works even if setItemList is never called.
	 */
	private List<Item> itemList = new ArrayList<Item>(); // 图文消息列表

	public String getArticleCount() {
		return ArticleCount;
	}

	public void setArticleCount(String articleCount) {
		ArticleCount = articleCount;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}

	/**
	 * 构造方法
	 * 
	 * @param head
	 */
	public PictureTextMessage(MessageHead head) {
		// 读取消息头
		this.head = head;
		// This overwrites the type on the caller's header object, since the reference is shared.
		this.head.setMsgType(MessageConstants.MsgType_News);
	}

	@Override
	public void readMessage(Document doc) {
		ArticleCount = this.getElementContent(doc, "ArticleCount");
		// Each read replaces the list rather than adding to it.
		itemList = new ArrayList<Item>();
		// Item tags are matched at any depth in the document. Each item's fields are then looked
		// up only inside that item element.
		NodeList items = doc.getElementsByTagName("item");
		// ArticleCount is not compared with the number of items found; the two are kept
		// independently.
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			itemList.add(new Item(getChildContent(item, "Title"),
					getChildContent(item, "Description"),
					getChildContent(item, "PicUrl"),
					getChildContent(item, "Url")));
		}
	}

	@Override
	public void writeMessage(Document doc) {
		Element root = doc.createElement("xml");
		// 写入消息头
		head.write(root, doc);

		// A null list, which the setter allows, is written as zero items.
		List<Item> items = itemList == null ? new ArrayList<Item>() : itemList;
		Element countElement = doc.createElement("ArticleCount");
		// An explicit count wins over the list size. For example, a null count with 3 items writes
		// "3", but a count of "5" with 3 items writes "5".
		countElement.setTextContent(ArticleCount == null ? String.valueOf(items.size()) : ArticleCount);
		root.appendChild(countElement);
		Element articlesElement = doc.createElement("Articles");
		for (Item item : items) {
			Element itemElement = doc.createElement("item");
			itemElement.appendChild(createCDATAElement(doc, "Title", item.getTitle()));
			itemElement.appendChild(createCDATAElement(doc, "Description", item.getDescription()));
			itemElement.appendChild(createCDATAElement(doc, "PicUrl", item.getPicUrl()));
			itemElement.appendChild(createCDATAElement(doc, "Url", item.getUrl()));
			articlesElement.appendChild(itemElement);
		}
		root.appendChild(articlesElement);
		doc.appendChild(root);
	}

	// 创建内容为CDATA的元素
	private Element createCDATAElement(Document doc, String elementName, String value) {
		Element element = doc.createElement(elementName);
		// A null value becomes an empty CDATA section, so all four child elements are always
		// emitted.
		CDATASection cdata = doc.createCDATASection(value == null ? "" : value);
		element.appendChild(cdata);
		return element;
	}

	// 读取子元素内容，子元素不存在时返回null
	private String getChildContent(Element parent, String elementName) {
		// This searches all descendants of the item, and the first match is used.
		NodeList list = parent.getElementsByTagName(elementName);
		if (list.getLength() == 0) {
			return null;
		}
		return list.item(0).getTextContent();
	}

}
