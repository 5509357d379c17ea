package com.game.module.post.entity

//帖子作者
data class PostUser(
    val isOfficial: Int = 0, //是否官方
    val lastIpArea: String? //IP属地
)
