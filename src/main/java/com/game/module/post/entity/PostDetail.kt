package com.game.module.post.entity

import com.hero.common.util.GlobalUtil

//帖子详情
data class PostDetail(
    val id: String?,
    val gameId: String = "",
    val userId: String = "",
    var title: String?,
    val content: String?,
    val contentJson: String?,
    val entryId: String?, //游戏词条id
    val tag: String?,
    val commentCount: Long = 0,
    val summary: String?,
    val thumb: String?,
    var likeCount: Long = 0, //点赞数量
    var collectionCount: Long = 0, //收藏数量
    val unlikeCount: String?,
    val viewCount: Long = 0,//浏览量
    var isLike: Int = 0, //是否点赞
    val isUnlike: Int = 0, //是否差评
    var isCollect: Int = 0, //是否收藏
    val createTime: String?,
    val lastEditTime: String?,
    val user: PostUser?,
    val game: Game?,
    val outSideUrl: String?,
    val gameForum: ForumBean?,
    var source: Int?,
    var isElite: Int = 0,
    var isTop:Int=0
) {
    //评论数字符串
    val commentNumStr get() = GlobalUtil.handlerPostNum(commentCount)
    //收藏数字符串
    val collectNumStr get() = GlobalUtil.handlerPostNum(collectionCount)
    //点赞数字符串
    val likeNumStr get() = GlobalUtil.handlerPostNum(likeCount)
}
