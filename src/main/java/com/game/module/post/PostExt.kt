/*
 * Holds forum limits and asset URLs, and uses Jsoup to convert post HTML between the editor's form
 * and the form sent to the server. transEditorHtml prepares stored content for editing: it adds an
 * empty paragraph before each image block, plus load handlers and a delete button. toServerHtml
 * strips most of those additions and collects image paths.
 */
package com.game.module.post

import org.jsoup.Jsoup

//论坛
const val PAGE_SIZE = 20

const val SHOW_MAX_REPLY_COUNT = 2

const val POST_HTML = "https://appassets.androidplatform.net/assets/html/post.html"
const val POST_ILLUSTRATED_HTML = "https://appassets.androidplatform.net/assets/html/illustrated.html"
const val EDITOR_HTML = "file:///android_asset/html/editor.html"
const val POST_ILLUSTRATED_STRING = "图鉴模板"
const val POST_CONTENT_SUMMARY_COUNT = 100

//发布帖子最大图片
const val MAX_POST_IMG = 50
const val CONTENT_CHANGE = "re-change://"

const val MAX_TITLE = 200

const val MAX_CONTENT = 2000

/**
 * 编辑器Html转服务器需要的html
 * (Pair<String,String> 返回的结果，第一个为html  第二个为前三张图片的地址)
 */
fun toServerHtml(html: String): Pair<String, String> {
    // Removes the empty paragraph before an image div, so "</div><p><br></p><div" becomes
    // "</div><div". This reverses what transEditorHtml inserts.
    var htmlTemp = html.replace("</div><p><br></p><div", "</div><div")
        .replace("</p><p><br></p><div", "</p><div")
    val doc = Jsoup.parse(htmlTemp)
    // Turning off pretty printing keeps the markup from being reformatted on output.
    doc.outputSettings().prettyPrint(false)
    var firstThreeImgRealPath = ""
    for ((index, ele) in doc.select("div.div-img").withIndex()) {
        ele.removeAttr("tabIndex")
        ele.select("#img-delete").remove()
        val allImg = ele.select("img")
        allImg.removeAttr("onerror")
        allImg.removeAttr("onload")
        val realPath = allImg.attr("data-real")
        // Only the first three image blocks count, and each adds ",path": two images give ",a,b".
        if (index < 3) {
            firstThreeImgRealPath = "$firstThreeImgRealPath,$realPath"
        }
    }
    // Drops only the leading comma, so ",a,b" becomes "a,b". With no images the result stays
    // empty.
    firstThreeImgRealPath = firstThreeImgRealPath.replaceFirst(",", "")
    var htmlString = doc.body().toString()
    // Keeps only the body's inner markup, without the wrapper tags.
    htmlString = htmlString.replace("<body>", "").replace("</body>", "")
    return Pair(htmlString, firstThreeImgRealPath)
}


/**
 * 帖子内容转编辑器Html ，图片是每个图片前添加一个p
 */
fun transEditorHtml(html: String): String {
    // Every image block gets an empty paragraph before it, which toServerHtml later removes.
    var htmlTemp = html.replace("<div class=\"div-img\"", "<p><br></p><div class=\"div-img\"")
    val doc = Jsoup.parse(htmlTemp)
    doc.outputSettings().prettyPrint(false)
    for (ele in doc.select("div.div-img")) {
        ele.attr("tabIndex", "-1")
        val allImg = ele.select("img")
        allImg.attr(
            "onerror",
            "WEImageLoadError(this)"
        )
        allImg.attr(
            "onload",
            "WEImageLoadSuccess(this)"
        )
        allImg.attr(
            "class",
            "w_e_network_image"
        )
        allImg.attr("listen-img-load", "true")
        // Adds the "img-delete" element that toServerHtml removes by id.
        allImg.append(
            "<img  src=\"../baseImg/post_delete.png\" id=\"img-delete\" ontouchend=\"removeImg(this.parentNode)\">",
        )
    }
    var htmlString = doc.body().toString()
    htmlString = htmlString.replace("<body>", "").replace("</body>", "")
    return htmlString
}
