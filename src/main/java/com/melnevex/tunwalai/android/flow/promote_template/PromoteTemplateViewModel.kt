/*
 * Keeps the promotion template editor's settings in six state flows, each starting at a fixed
 * default. Setters emit new values from coroutines in viewModelScope, and read-only views expose
 * them. Badge type and color merge into one BadgeConfig flow, and a derived flag tells whether any
 * of four settings has left its default.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PromoteTemplateViewModel : ViewModel() {
    /**
     * These defaults must match the initial BadgeConfig, the checks in enabledResetState and the
     * values in resetState, or the reset flag will disagree with the startup state.
     */
    private val _backgroundStateFlow = MutableStateFlow(Background.White)
    private val _badgeTypeStateFlow = MutableStateFlow(BadgeType.Nothing)
    private val _badgeColorStateFlow = MutableStateFlow(BadgeColor.Coffee)
    private val _infoTypeStateFlow = MutableStateFlow(InfoType.Nothing)
    private val _storyTypeStateFlow = MutableStateFlow(StoryType.Novel)
    private val _ratioStateFlow = MutableStateFlow(Ratio.Vertical)

    /**
     * Runs the combine only while something collects it and stops as soon as the last collector
     * leaves, keeping the last value for the next subscriber.
     */
    internal val badgeStateFlow = combine(
        _badgeTypeStateFlow,
        _badgeColorStateFlow
    ) { badgeType, badgeColor ->
        BadgeConfig(badgeType, badgeColor)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        BadgeConfig(BadgeType.Nothing, BadgeColor.Coffee)
    )

    // True while any of these settings differs from its default value.
    val enabledResetState: Flow<Boolean> = combine(
        _backgroundStateFlow,
        _badgeTypeStateFlow,
        _infoTypeStateFlow,
        _ratioStateFlow,
    ) { background, badgeType, infoType, ratio ->
        background != Background.White ||
                badgeType != BadgeType.Nothing ||
                infoType != InfoType.Nothing ||
                ratio != Ratio.Vertical
    }

    /**
     * Returns the same mutable flow typed as StateFlow, so callers see every update but cannot
     * emit.
     */
    val backgroundStateFlow: StateFlow<Background> get() = _backgroundStateFlow

    fun getBadgeStateFlow(): StateFlow<BadgeConfig> = badgeStateFlow

    val infoTypeStateFlow: StateFlow<InfoType> get() = _infoTypeStateFlow

    val storyTypeStateFlow: StateFlow<StoryType> get() = _storyTypeStateFlow

    val ratioStateFlow: StateFlow<Ratio> get() = _ratioStateFlow

    /**
     * Because StateFlow compares values, emitting the current value again notifies no collector.
     */
    fun setBackground(background: Background) {
        viewModelScope.launch {
            _backgroundStateFlow.emit(background)
        }
    }

    fun setBadgeColor(badgeColor: BadgeColor) {
        viewModelScope.launch {
            _badgeColorStateFlow.emit(badgeColor)
        }
    }

    fun setBadgeType(badgeType: BadgeType) {
        viewModelScope.launch {
            _badgeTypeStateFlow.emit(badgeType)
        }
    }

    fun setInformationType(infoType: InfoType) {
        viewModelScope.launch {
            _infoTypeStateFlow.emit(infoType)
        }
    }

    fun setRatio(ratio: Ratio) {
        viewModelScope.launch {
            _ratioStateFlow.emit(ratio)
        }
    }

    /**
     * Emits the five defaults one after another, so combined flows may pass through mixed states.
     * The story type keeps its current value.
     */
    fun resetState() {
        viewModelScope.launch {
            _backgroundStateFlow.emit(Background.White)
            _badgeTypeStateFlow.emit(BadgeType.Nothing)
            _badgeColorStateFlow.emit(BadgeColor.Coffee)
            _infoTypeStateFlow.emit(InfoType.Nothing)
            _ratioStateFlow.emit(Ratio.Vertical)
        }
    }

    fun setStoryType(storyType: StoryType) {
        viewModelScope.launch {
            _storyTypeStateFlow.emit(storyType)
        }
    }
}
