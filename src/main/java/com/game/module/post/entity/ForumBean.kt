package com.game.module.post.entity

//帖子所属版块
class ForumBean
