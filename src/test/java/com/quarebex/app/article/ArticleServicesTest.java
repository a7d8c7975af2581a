package com.quarebex.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarebex.WebTestBase;
import com.quarebex.app.article.model.Article;
import com.quarebex.app.article.model.ArticleType;
import com.quarebex.app.article.service.ArticleServices;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;

import javax.annotation.Resource;

import org.junit.Test;

public class ArticleServicesTest extends WebTestBase {

	@Resource
	private ArticleServices articleServices;

	@Test
	public void typesAreAddedFoundUpdatedPagedAndRemoved() throws Exception {
		// The nanoTime suffix makes names and business ids unique per run, so lookups and counts
		// by bid see only the rows made here.
		String biz = "b" + System.nanoTime();
		ArticleType older = type("新闻" + biz, biz, "2020-01-01 08:00:00");
		ArticleType newer = type("公告" + biz, biz, "2020-01-02 08:00:00");
		String id = articleServices.addArticleType(older);
		articleServices.addArticleType(newer);
		assertEquals(older.getTypename(), articleServices.getArticleTypeById(id).getTypename());
		// getId is compared as text by prefixing "", because addArticleType returns the id as a
		// String.
		assertEquals(id, "" + articleServices.getArticleTypeExample(biz, "新闻" + biz).getId());
		assertNull(articleServices.getArticleTypeExample(biz, "无" + biz));
		// 同名类型在另一业务ID下：各取回自己的
		String otherId = articleServices.addArticleType(type("新闻" + biz, biz + "x", "2020-01-03 08:00:00"));
		assertEquals(id, "" + articleServices.getArticleTypeExample(biz, "新闻" + biz).getId());
		assertEquals(otherId, "" + articleServices.getArticleTypeExample(biz + "x", "新闻" + biz).getId());

		older.setTypename("通知" + biz);
		assertEquals(older.getId(), articleServices.updateArticleType(older));
		assertEquals("通知" + biz, articleServices.getArticleTypeById(id).getTypename());

		// 按业务ID分页，新加的在前
		PageFinder<ArticleType> page = articleServices.getAllArticleTypeByBid(biz, new Query());
		assertEquals(2, page.getRowCount());
		assertEquals(newer.getId(), page.getData().get(0).getId());
		assertEquals(2, articleServices.getAllbybid(biz).size());
		// A null filter pages over every type, including other tests' rows, so only a lower bound
		// holds.
		assertTrue(articleServices.pageQueryArticleType(null, new Query()).getRowCount() >= 2);
		assertTrue(articleServices.getAllArticleType().size() >= 2);

		assertEquals("success", articleServices.removeArticleType(id));
		assertNull(articleServices.getArticleTypeById(id));
		// Removing an id that is already gone answers "fail" rather than throwing.
		assertEquals("fail", articleServices.removeArticleType(id));
	}

	@Test
	public void articlesAreAddedUpdatedQueriedByTitleAndTypeAndDeleted() {
		String key = "t" + System.nanoTime();
		Article first = articleServices.addArticle(article("甲" + key, 1));
		Article second = articleServices.addArticle(article("乙" + key, 2));

		Query one = new Query();
		one.setPageSize(1);
		PageFinder<Article> page = articleServices.queryArticles(key, null, one);
		assertEquals(2, page.getRowCount());
		assertEquals(2, page.getPageCount());
		assertEquals(1, page.getData().size());
		// 类型 "0" 表示不限类型
		assertEquals(2, articleServices.queryArticles(key, "0", new Query()).getRowCount());
		page = articleServices.queryArticles(key, "2", new Query());
		assertEquals(1, page.getRowCount());
		assertEquals(second.getId(), page.getData().get(0).getId());

		first.setTitle("丙" + key);
		assertEquals("" + first.getId(), articleServices.updateArticle(first));
		assertEquals("丙" + key, articleServices.queryArticle(first.getId()).getTitle());

		articleServices.delArticle(first.getId());
		assertNull(articleServices.queryArticle(first.getId()));
		assertEquals(1, articleServices.queryArticles(key, null, new Query()).getRowCount());
	}

	private ArticleType type(String name, String biz, String addtime) {
		ArticleType t = new ArticleType();
		t.setTypename(name);
		t.setBizid(biz);
		t.setAddtime(addtime);
		return t;
	}

	private Article article(String title, int type) {
		Article a = new Article();
		a.setTitle(title);
		a.setType(type);
		return a;
	}
}
