/*
 * Holds a user's id, name, mail, PIN, language and section id.
 */
package com.alletia.mobappi.datamanager.model

data class User(
    val id: Int,
    val strName: String,
    val strMail: String,
    val strPin: String,
    val lang: String,
    val idSection: Int
)
