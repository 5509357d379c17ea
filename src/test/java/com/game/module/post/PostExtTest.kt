/*
 * Tests the round trip between server post HTML and editor HTML. block builds a server image
 * block, adding data-real only when it is non-empty. editorBlock adds an empty leading paragraph,
 * a tabindex, load hooks and a delete button. toServerHtml is expected to remove those parts and
 * return the first three data-real values, and transEditorHtml to add the parts back.
 */
package com.game.module.post

import org.junit.Assert.assertEquals
import org.junit.Test

class PostExtTest {

    private fun block(real: String) = "<div class=\"div-img\"><img src=\"i.png\" class=\"w_e_network_image\" " +
        "listen-img-load=\"true\"${if (real.isEmpty()) "" else " data-real=\"$real\""}></div>"

    private fun editorBlock(real: String) = "<p><br></p>" + block(real)
        .replace("div-img\"", "div-img\" tabindex=\"-1\"")
        .replace("></div>", " onerror=\"WEImageLoadError(this)\" onload=\"WEImageLoadSuccess(this)\">" +
            "<img src=\"../baseImg/post_delete.png\" id=\"img-delete\" ontouchend=\"removeImg(this.parentNode)\"></img></div>")

    @Test
    fun toServerHtmlStripsEditorPartsAndTakesFirstThreeImages() {
        val (html, images) = toServerHtml("<p>a</p>" + editorBlock("a") + editorBlock("") + editorBlock("c") + editorBlock("d"))
        assertEquals("<p>a</p>" + block("a") + block("") + block("c") + block("d"), html)
        // An empty data-real still takes a slot, so four images yield "a,,c" and "d" is dropped.
        assertEquals("a,,c", images)
        assertEquals(Pair("<p>a</p>", ""), toServerHtml("<p>a</p>"))
    }

    @Test
    fun transEditorHtmlAddsEditorPartsThatToServerHtmlTakesBack() {
        val html = "<p>a</p>" + block("a") + "<p>b</p>" + block("b")
        val editor = transEditorHtml(html)
        assertEquals("<p>a</p>" + editorBlock("a") + "<p>b</p>" + editorBlock("b"), editor)
        assertEquals(Pair(html, "a,b"), toServerHtml(editor))
    }
}
