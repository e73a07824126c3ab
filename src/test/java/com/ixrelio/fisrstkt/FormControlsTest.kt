/*
 * Robolectric tests of the form controls' value round trip: each test builds a control in the
 * application context, initialises it from a form element in JSON, then passes feature attribute
 * objects and checks the value the control reports. The shared fields map links field name "f" to
 * the alias "F alias", which is why the feature objects use the alias as their key. The signature
 * test writes a PNG and decodes it back to check its size.
 */
package com.ixrelio.fisrstkt

import android.graphics.BitmapFactory
import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Form controls as the IQF form builds them: the field value in from a feature and out again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormControlsTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Maps field name f to a Field whose alias is the key the feature objects below use.
     */
    private val fields = hashMapOf("f" to Field(4, "f", "F alias"))

    /**
     * atts must be JSON members without braces; "\"text\":\"start\"" gives
     * {"type":"text_edit","attributes":{"field":"f","text":"start"}}.
     */
    private fun element(type: String, atts: String) = JSONObject("""{"type":"$type","attributes":{"field":"f",$atts}}""")

    @Test
    fun textEditAndLabelCarryText() {
        val edit = TextEdit(ctx)
        // With a null third argument no feature is given, so the value comes from the element's
        // text.
        edit.init(element("text_edit", "\"text\":\"start\""), fields, null)
        assertEquals("start", edit.value)
        edit.setValue(JSONObject("""{"F alias":"from feature"}"""), fields)
        assertEquals("from feature", edit.value)
        // setTextValue reads the key "text" rather than the field alias.
        edit.setTextValue(JSONObject("""{"text":"from database"}"""), fields)
        assertEquals("from database", edit.value)
        // A feature without the alias is expected to reset the value to an empty string, not keep
        // the previous one.
        edit.setValue(JSONObject("{}"), fields)
        assertEquals("", edit.value)

        val label = TextLabel(ctx)
        label.init(JSONObject("""{"type":"text_label","attributes":{"text":"Owner"}}"""))
        assertEquals("Owner", label.text.toString())
        assertNull(label.fieldName)
    }

    @Test
    fun dateTimeKeepsMillisAndShowsThemByType() {
        val date = DateTime(ctx)
        // Here the third init argument is a feature holding a number under the alias.
        date.init(element("date", "\"text\":\"\""), fields, JSONObject("""{"F alias":86400000}"""))
        assertEquals(86400000L, date.value)
        // A string of digits is expected to give the same long; an unparsable string clears both
        // the value and the shown text.
        date.setValue(JSONObject("""{"F alias":"6248255400000"}"""), fields)
        assertEquals(6248255400000L, date.value)
        date.setValue(JSONObject("""{"F alias":"yesterday"}"""), fields)
        assertNull(date.value)
        assertEquals("", date.text.toString())
    }

    @Test
    fun counterTakesTheNextStoredNumberOnlyForANewFeature() {
        val counter = Counter(ctx)
        counter.init(element("counter", "\"init_value\":10,\"increment\":5,\"prefix\":\"N-\""))
        // The third argument is the stored counter: "0" is expected to give init_value 10 with the
        // prefix, and getIncremented 15, that is 10 plus the increment 5.
        counter.setValue(JSONObject("{}"), fields, "0")
        assertEquals("N-10", counter.value)
        assertEquals(15L, counter.getIncremented())
        counter.setValue(JSONObject("{}"), fields, "15")
        assertEquals("N-15", counter.value)
        // A feature that already holds a value keeps it, and getIncremented is expected to return
        // -1.
        counter.setValue(JSONObject("""{"F alias":"N-3"}"""), fields, "20")
        assertEquals("N-3", counter.value)
        assertEquals(-1L, counter.getIncremented())
    }

    @Test
    fun splitComboboxReturnsNamesAndFallsBackToTheDefault() {
        val combo = SplitCombobox(ctx)
        // The "default" flag on b makes b the value before any setValue; list items join alias and
        // alias2 with " | ".
        combo.init(element("split_combobox", """"values":[{"name":"a","alias":"A","alias2":"Á"},{"name":"b","alias":"B","default":true}]"""))
        assertEquals("b", combo.value)
        assertEquals("A | Á", combo.adapter.getItem(0))
        combo.setValue(JSONObject("""{"F alias":"a"}"""), fields)
        assertEquals("a", combo.value)
        // A name not among the values falls back to the default b.
        combo.setValue(JSONObject("""{"F alias":"zzz"}"""), fields)
        assertEquals("b", combo.value)
    }

    @Test
    fun radioGroupWithoutDefaultStartsUncheckedAndClearsOnNoMatch() {
        val radio = RadioGroup(ctx)
        // Without a default the group starts with a null value, and a name with no match clears it
        // to null again.
        radio.init(element("radio_group", """"values":[{"name":"a","alias":"A"},{"name":"b","alias":"B"}]"""), fields, null)
        assertNull(radio.value)
        radio.setValue(JSONObject("""{"F alias":"b"}"""), fields)
        assertEquals("b", radio.value)
        radio.setValue(JSONObject("""{"F alias":"zzz"}"""), fields)
        assertNull(radio.value)
    }

    @Test
    fun signSavesAPngOfTheGivenSize() {
        val sign = Sign(ctx)
        sign.init(JSONObject("""{"type":"signature","attributes":{}}"""))
        val file = File(ctx.getExternalFilesDir(null), "/system/L/7/signature.png")
        // The decoded bitmap must be exactly the width and height passed to save.
        sign.save(40, 20, false, file)
        val png = BitmapFactory.decodeFile(file.path)
        assertEquals(listOf(40, 20), listOf(png.width, png.height))
    }
}
