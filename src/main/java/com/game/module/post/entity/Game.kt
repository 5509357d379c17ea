package com.game.module.post.entity

//帖子所属游戏
data class Game(
    val id: String?,
    val icon: String?,
    val name: String?,
    val description: String?,
    val pubTime: String?,
    val area: String?,
    val isGame: Int = 0
)
