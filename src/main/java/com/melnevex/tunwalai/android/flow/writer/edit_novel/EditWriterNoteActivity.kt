/*
 * Opens with the note from the intent, keeps a live character count, and hands the edited text
 * back through setResult. The Up arrow goes through onBackPressed without setting a result, so the
 * caller gets the default cancelled result. Only the save item puts the text into a new Intent
 * with RESULT_OK.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.widget.doAfterTextChanged
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityEditWritersNoteBinding
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Edits the writer's note of a chapter. The note comes in and goes back under
 * [EXTRA_WRITERS_NOTE]; the result is RESULT_OK only when the user saves.
 */
class EditWriterNoteActivity : BaseActivity() {

    companion object {
        const val EXTRA_WRITERS_NOTE = "extra_writers_note"
    }

    /**
     * Inflated lazily; setContentView in onCreate is its first use, before initView and initValue
     * read its views.
     */
    private val binding: ActivityEditWritersNoteBinding by lazy {
        ActivityEditWritersNoteBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String = "EditWriterNoteActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.text_editor_writers_note_title)
        // Registered before initValue sets the text, so the count matches the incoming note right
        // away.
        binding.editTextWritersNote.doAfterTextChanged {
            binding.textViewCount.text = (it?.length ?: 0).toString()
        }
    }

    override fun initValue() {
        val note = intent?.getStringExtra(EXTRA_WRITERS_NOTE).orEmpty()
        binding.editTextWritersNote.setText(note)
        // Puts the cursor after the existing text, e.g. at 12 for a 12-character note.
        binding.editTextWritersNote.setSelection(note.length)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_save -> {
                // An empty field still sends the extra, as an empty string.
                val data = Intent().putExtra(
                    EXTRA_WRITERS_NOTE,
                    binding.editTextWritersNote.text?.toString().orEmpty()
                )
                setResult(Activity.RESULT_OK, data)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
