/*
 * Open AppCompatActivity subclass whose onCreate only calls the superclass, adding nothing.
 */
package com.pellerex.ai

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class TestKotlin :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
