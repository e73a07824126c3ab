/*
 * Opens the back camera to read one barcode of any format and hands the decoded text to
 * IQFFeaturePropertiesFragment.mScannerResult before closing. The intent extra type chooses how
 * the value is written: "reset" replaces it with the scanned text, and "append" joins the scan
 * after old_value with a comma. Any other type writes nothing but still closes. The preview runs
 * from onResume until onPause releases the camera.
 */
package com.ralvitor.geoeditor.ui.feature.pager.property

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.ScanMode
import com.ralvitor.geoeditor.R

class ScannerActivity : AppCompatActivity() {
    private lateinit var codeScanner: CodeScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        val scannerView: CodeScannerView = findViewById(R.id.scanner_view)
        codeScanner = CodeScanner(this, scannerView)

        // Parameters
        codeScanner.setCamera(CodeScanner.CAMERA_BACK)
        codeScanner.setFormats(CodeScanner.ALL_FORMATS) // list of type BarcodeFormat,
        // ex. listOf(BarcodeFormat.QR_CODE)
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE) // or AutoFocusMode.CONTINUOUS
        codeScanner.setScanMode(ScanMode.SINGLE) // or ScanMode.CONTINUOUS or ScanMode.PREVIEW
        codeScanner.setAutoFocusEnabled(true) // Whether to enable auto focus or not
        codeScanner.setFlashEnabled(false) // Whether to enable flash or not

        // Callbacks
        codeScanner.setDecodeCallback {
            // Switches to the main thread before writing the result and finishing the activity.
            runOnUiThread {
                val type = intent.getStringExtra("type").toString()
                val oldValue = intent.getStringExtra("old_value").toString()
                val str = it.text
                when (type) {
                    "reset" -> {
                        IQFFeaturePropertiesFragment.mScannerResult.value = str
                    }
                    "append" -> {
                        // With old_value "A1" and a scan of "B2" the result is "A1, B2"; an empty
                        // old_value gives just "B2".
                        IQFFeaturePropertiesFragment.mScannerResult.value = if (oldValue.isNotEmpty()) {
                            "$oldValue, $str"
                        } else {
                            str
                        }
                    }
                }
                finish()
            }
        }

        codeScanner.setErrorCallback {
            runOnUiThread {
                // Errors only show a toast; the activity stays open.
                Toast.makeText(this, "Camera initialization error: ${it.message}", Toast.LENGTH_LONG).show()
            }
        }

        scannerView.setOnClickListener {
            // Lets the user restart a preview that has stopped without leaving the activity.
            codeScanner.startPreview()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        codeScanner.startPreview()
    }

    override fun onPause() {
        // Releasing before super.onPause frees the camera whenever the activity leaves the
        // foreground; onResume starts the preview again.
        codeScanner.releaseResources()
        super.onPause()
    }
}
