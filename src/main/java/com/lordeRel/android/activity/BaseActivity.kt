/*
 * Applies one of several styles to every activity that extends this class, based on the theme name
 * held in Preferences. onCreate compares that name first with the literal "DEFAULT" and then,
 * through ThemeChecker.matches, with a series of string resources, and applies the style paired
 * with the first match. Subclasses call super.onCreate before setContentView, so the chosen style
 * is already set when their layout is inflated.
 */
package com.lordeRel.android.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.prefs.Preferences
import themes.ThemeChecker

/**
 * Open so that MainActivity and SplashActivity inherit the theme selection; this class sets no
 * layout of its own.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Preferences.getInstance().theme
        Log.d("select theme", "update theme")
        // Applies the theme whose name is stored in the preferences
        if(Preferences.getInstance().theme.contentEquals("DEFAULT")) {
            // contentEquals is an exact, case-sensitive match, so a stored value such as "default"
            // in lower case falls through to the chain below.
            setTheme(2131886108)
        }else{
            // Read once here and reused for every comparison in the chain.
            val selected = Preferences.getInstance().theme
            // Branches are tested from top to bottom and only the first match applies, so their
            // order matters if two resources hold the same text.
            if(ThemeChecker.matches(this, 2131820832, "getString(...)", selected) ){
                setTheme(2131886114)
            }else if(ThemeChecker.matches(this, 2131820603, "getString(...)", selected)){
                setTheme(2131886095)
            }else if(ThemeChecker.matches(this, 2131820836, "getString(...)", selected)){
                setTheme(2131886115)
            }else if(ThemeChecker.matches(this, 2131820604, "getString(...)", selected)){
                setTheme(2131886096)
            }else if(ThemeChecker.matches(this, 2131820611, "getString(...)", selected)){
                setTheme(2131886097)
            }else if(ThemeChecker.matches(this, 2131820822, "getString(...)", selected)){
                setTheme(2131886112)
            }else if(ThemeChecker.matches(this, 2131820657, "getString(...)", selected)){
                setTheme(2131886101)
            }else if(ThemeChecker.matches(this, 2131820678, "getString(...)", selected)){
                setTheme(2131886105)
            }else if(ThemeChecker.matches(this, 2131820683, "getString(...)", selected)){
                setTheme(2131886106)
            }else if(ThemeChecker.matches(this, 2131820655, "getString(...)", selected)){
                setTheme(2131886099)
            }else if(ThemeChecker.matches(this, 2131820881, "getString(...)", selected)){
                setTheme(2131886118)
            }else if(ThemeChecker.matches(this, 2131820671, "getString(...)", selected)){
                setTheme(2131886104)
            }else if(ThemeChecker.matches(this, 2131820684, "getString(...)", selected)){
                setTheme(2131886107)
            }else if(ThemeChecker.matches(this, 2131820686, "getString(...)", selected)){
                setTheme(2131886109)
            }else if(ThemeChecker.matches(this, 2131820890, "getString(...)", selected)){
                setTheme(2131886119)
            }else if(ThemeChecker.matches(this, 2131820592, "getString(...)", selected)){
                setTheme(2131886093)
            }else if(ThemeChecker.matches(this, 2131820815, "getString(...)", selected)){
                setTheme(2131886111)
            }else if(ThemeChecker.matches(this, 2131820656, "getString(...)", selected)){
                setTheme(2131886100)
            }else if(ThemeChecker.matches(this, 2131820672, "getString(...)", selected)){
                setTheme(2131886103)
            }else if(ThemeChecker.matches(this, 2131820685, "getString(...)", selected)){
                // This branch applies the same style id as the DEFAULT case above.
                setTheme(2131886108)
            }else if(ThemeChecker.matches(this, 2131820862, "getString(...)", selected)){
                setTheme(2131886117)
            }else if(ThemeChecker.matches(this, 2131820593, "getString(...)", selected)){
                setTheme(2131886094)
            }else if(ThemeChecker.matches(this, 2131820727, "getString(...)", selected)){
                setTheme(2131886110)
            }else if(ThemeChecker.matches(this, 2131820649, "getString(...)", selected)){
                setTheme(2131886098)
            }
        }
    }

}
