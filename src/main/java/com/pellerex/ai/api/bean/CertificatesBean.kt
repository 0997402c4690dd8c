/*
 * Serializable value holding the bks and crt URLs, their MD5 strings and pw.
 */
package com.pellerex.ai.api.bean

import java.io.Serializable

data class CertificatesBean(
    val bksUrl: String,
    val crtUrl: String,
    val pw: String,
    val bksMd5: String,
    val crtMd5: String
) : Serializable
