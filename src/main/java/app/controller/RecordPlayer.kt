/*
 * Plays audio records through one MediaPlayer under a small state machine. Public calls only queue
 * PlayerActions, and one coroutine on a private single-thread dispatcher reads them in order.
 * runAction matches each action against the current PlaybackState and starts at most one effect
 * job at a time. Effects drive the player, read MediaPlayer callbacks and 200 ms ticks from a
 * shared event channel, and post progress to a StateFlow that is exposed as LiveData. Other
 * collectors watch that state to take and give up audio focus, and watch muteFlow to silence
 * output.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.controller

import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.AbnormalStateException
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.auth.logDebug
import app.auth.logError
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.zipWithPrevious
import java.io.FileDescriptor
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Record player driven by queued actions and MediaPlayer events. */
class RecordPlayer(
  private val audioManager: AudioManager,
  private val dataSourceResolver: suspend (Record) -> DataSource
) {
  /**
   * Where prepare points the MediaPlayer for a record. dataSourceResolver returns one per record,
   * either an open file descriptor or a URL.
   */
  sealed class DataSource {
    data class FileDescriptorSource(val fileDescriptor: FileDescriptor) : DataSource() {
      override fun toString(): String = "$fileDescriptor)"
    }
    data class UrlSource(val url: String) : DataSource() {
      override fun toString(): String = "Url(url=$url)"
    }
  }

  /**
   * Commands queued by the public methods. Each means something only together with the state
   * current when it is dequeued, and pairs that runAction does not list are dropped.
   */
  private sealed class PlayerAction {
    object PlayAction : PlayerAction()
    data class PlaySingleAction(
      val record: Record,
      val startPos: Int,
      val endPos: Int
    ) : PlayerAction() {
      override fun toString(): String = "PlaySingle(record=$record, startPos=$startPos, endPos=$endPos)"
    }
    data class PlayRepeatAction(
      val record: Record,
      val startPos: Int,
      val endPos: Int
    ) : PlayerAction() {
      override fun toString(): String = "PlayRepeat(record=$record, startPos=$startPos, endPos=$endPos)"
    }
    data class PlayFlowAction(
      val records: List<Record>,
      val startRecord: Record,
      val startPos: Int,
      val endPos: Int?
    ) : PlayerAction() {
      override fun toString(): String =
        "PlayFlow(records=$records, startRecord=$startRecord, startPos=$startPos, endPos=$endPos)"
    }
    data class PlayFlowFromSingleAction(
      val records: List<Record>
    ) : PlayerAction() {
      override fun toString(): String = "PlayFlowFromSingle(records=$records)"
    }
    object PauseAction : PlayerAction()
    data class SeekAction(val seekPos: Int) : PlayerAction() {
      override fun toString(): String = "SeekFlow(seekPos=$seekPos)"
    }
    object StopAction : PlayerAction()
    object ReleaseAction : PlayerAction()
  }

  /**
   * isActive is true only for the three playing states. It decides whether ticks are emitted and
   * when audio focus is requested or abandoned. record and getPosition are null unless a state
   * overrides them.
   */
  sealed class PlaybackState(val isActive: Boolean = false) {
    object Idle : PlaybackState()
    object Preparing : PlaybackState()
    /**
     * Holds the full flow state from the moment of pausing, so resuming or seeking can rebuild
     * playback from it without preparing again.
     */
    data class PauseFlowState(val playFlow: PlayFlowState) : PlaybackState() {
      override val record: Record
        get() = playFlow.currRecord

      override fun getPosition(): Int = playFlow.getPosition()

      override fun toString(): String = "PauseFlow(playFlow=$playFlow)"
    }
    data class PlayFlowState(
      val records: List<Record>,
      val startRecord: Record,
      val startPos: Int,
      val endPos: Int?,
      val currRecord: Record,
      val currPos: Int,
      val bufferedPercent: Int = 100
    ) : PlaybackState(true) {
      override val record: Record
        get() = currRecord

      /**
       * Clamps the raw player position to the part that belongs to the flow. On the start record,
       * with duration 5000 and startPos 1200, a currPos of 800 gives 1200 and 7000 gives 4999. If
       * startPos were 6000, the lower bound would drop to 4999. On the last record with endPos
       * 3000, positions stop at 2999.
       */
      override fun getPosition(): Int {
        return when {
          currRecord == startRecord -> {
            val lastPos = currRecord.duration.toInt() - 1
            currPos.coerceIn(if (startPos > lastPos) lastPos else startPos, lastPos)
          }
          currRecord == records.lastOrNull() -> endPos?.let { currPos.coerceAtMost(it - 1) } ?: currPos
          else -> currPos
        }
      }

      override fun toString(): String =
        "PlayFlow(records=$records, startRecord=$startRecord, _startPos=$startPos, endPos=$endPos, " +
          "currRecord=$currRecord, _currPos=$currPos, bufferedPercent=$bufferedPercent)"
    }
    data class PlaySingleState(
      override val record: Record,
      val startPos: Int,
      val endPos: Int,
      val currPos: Int
    ) : PlaybackState(true) {
      /**
       * Keeps the position inside startPos..endPos-1. If startPos equals endPos, for example both
       * 100, maxOf keeps the range at 100..100 instead of an inverted one.
       */
      override fun getPosition(): Int = currPos.coerceIn(startPos, maxOf(startPos, endPos - 1))

      override fun toString(): String =
        "PlaySingle(record=$record, startPos=$startPos, endPos=$endPos, _currPos=$currPos)"
    }
    data class PlayRepeatState(
      override val record: Record,
      val startPos: Int,
      val endPos: Int,
      val currPos: Int
    ) : PlaybackState(true) {
      override fun getPosition(): Int = currPos.coerceIn(startPos, maxOf(startPos, endPos - 1))

      override fun toString(): String =
        "PlayRepeat(record=$record, startPos=$startPos, endPos=$endPos, _currPos=$currPos)"
    }
    object Released : PlaybackState()
    open fun getPosition(): Int? {
      return null
    }
    open val record: Record?
      get() = null
  }

  /**
   * MediaPlayer callbacks and the periodic Tick all share eventChannel. Whichever effect is
   * iterating that channel consumes them.
   */
  private sealed class PlayerEvent {
    object SeekComplete : PlayerEvent()
    data class Buffering(val percent: Int) : PlayerEvent()
    object Completion : PlayerEvent()
    data class ErrorEvent(val what: Int, val extra: Int) : PlayerEvent() {
      override fun toString(): String = "Error(what=$what, extra=$extra)"
    }
    object Tick : PlayerEvent()
  }

  internal val mediaPlayer: MediaPlayer
  private val dispatcher: ExecutorCoroutineDispatcher
  private val scope: CoroutineScope
  /**
   * The capacity is unlimited, so offer from any thread never fails because the buffer is full.
   * Actions run strictly in the order they were queued.
   */
  private val actionChannel = Channel<PlayerAction>(Int.MAX_VALUE)
  private val eventChannel = Channel<PlayerEvent>(Int.MAX_VALUE)
  /**
   * The single source of truth for playback. runAction reads it when each action is dequeued, and
   * the tick loop and the focus watcher read it too.
   */
  private val stateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Idle)

  val state: LiveData<PlaybackState> = stateFlow.asLiveData()

  var volumeFlow = MutableStateFlow(1f)
  val volume: LiveData<Float> = volumeFlow.asLiveData()
  /** The same value read as the playback speed the speed button cycles through (see RecordPlayerViewModel.setProgress). */
  @JvmField val playbackSpeed: LiveData<Float> = volume
  /**
   * Observed in init. true sets both channels to 0 and false restores them to 1.
   */
  val muteFlow = MutableLiveData(false)

  /**
   * The only running effect. launchEffect cancels and joins it before starting the next, so two
   * effects never read events at once.
   */
  private var playJob: Job? = null
  var positionListener: ((Long) -> Unit)? = null
  var audioFocusHelper: AudioFocusRequestCompat? = null

  /** Told the id of a record whose audio could not be prepared. */
  private var playFailedListener: ((Long) -> Unit)? = null

  fun setOnPlayFailedListener(listener: (Long) -> Unit) {
    playFailedListener = listener
  }

  /**
   * MutableStateFlow skips a value equal to the current one. Because the states are data classes,
   * posting an identical PlayFlowState twice notifies observers only once.
   */
  fun <T : PlaybackState> postState(newState: T): T {
    stateFlow.value = newState
    AppLogger.logDebug(TAG, "postState: $newState")
    return newState
  }

  init {
    // The callbacks only queue events, so all reactions to them happen on the player thread inside
    // the current effect.
    mediaPlayer = MediaPlayer().apply {
      setOnSeekCompleteListener {
        eventChannel.offer(PlayerEvent.SeekComplete)
      }
      setOnBufferingUpdateListener { _, percent ->
        eventChannel.offer(PlayerEvent.Buffering(percent))
      }
      setOnCompletionListener {
        eventChannel.offer(PlayerEvent.Completion)
      }
      setOnErrorListener { _, what, extra ->
        eventChannel.offer(PlayerEvent.ErrorEvent(what, extra))
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener for it.
        true
      }
    }
    // Every coroutine in scope runs on this one thread: the tick loop, the action loop, the
    // watchers and the effects. They never run in parallel and only interleave at suspension
    // points.
    dispatcher = Executors.newSingleThreadExecutor(
      Executors.defaultThreadFactory().let { threadFactory ->
        val seq = AtomicLong()
        ThreadFactory { runnable ->
          threadFactory.newThread(runnable).also {
            it.name = "record-player-${seq.andIncrement}"
          }
        }
      }
    ).asCoroutineDispatcher()
    // SupervisorJob lets one failing child, such as an effect, end without cancelling the action
    // loop or the watchers.
    scope = CoroutineScope(SupervisorJob() + dispatcher)
    // Emits a position tick every 200 ms while playing
    scope.launch {
      while (true) {
        // Ticks stop while preparing, paused or idle, because those states are not active.
        if (stateFlow.value.isActive) {
          eventChannel.offer(PlayerEvent.Tick)
        }
        delay(200L)
      }
    }
    scope.launch {
      // runAction suspends only while launchEffect joins the previous effect, so the next action
      // sees the state left after that cancellation. An action that arrives during Preparing meets
      // a state that matches few branches.
      for (action in actionChannel) {
        runAction(stateFlow.value, action)
      }
    }
    scope.launch {
      muteFlow.asFlow().collect { isMuted ->
        mediaPlayer.setVolume(if (isMuted) 0f else 1f, if (isMuted) 0f else 1f)
      }
    }
    scope.launch {
      // Each element pairs the previous state with the new one. Only a change in isActive, not
      // every state change, touches audio focus.
      stateFlow.zipWithPrevious().collect { (prevState, state) ->
        if (!prevState.isActive && state.isActive) {
          // request focus
          val attributes: AudioAttributesCompat = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
            .build()
          // Transient focus with an empty change listener: losing focus does not pause or stop
          // playback.
          val afh = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN_TRANSIENT)
            .setAudioAttributes(attributes)
            .setOnAudioFocusChangeListener { }
            .build()
          AudioManagerCompat.requestAudioFocus(audioManager, afh)
          // Kept so the later abandon, here or in the release branch, passes the same request
          // object.
          audioFocusHelper = afh
        } else if (prevState.isActive && !state.isActive) {
          // abandon focus
          audioFocusHelper?.let { afh ->
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, afh)
          }
        }
      }
    }
  }

  /**
   * Cancels and waits for the running effect before starting the next one. Without the join, the
   * old loop could still consume events meant for the new effect.
   */
  private suspend fun launchEffect(effect: suspend () -> Unit) {
    playJob?.cancelAndJoin()
    playJob = scope.launch { effect() }
  }

  /**
   * Posts Preparing, which is inactive, then resolves the source and prepares synchronously.
   * runCatching also captures failures thrown by dataSourceResolver. On failure the listener gets
   * the record id on the main thread, and with autoPlay set the state also becomes Released. The
   * return value tells the effect whether to keep going.
   */
  suspend fun prepare(record: Record, autoPlay: Boolean): Boolean {
    postState(PlaybackState.Preparing)
    val result = kotlin.runCatching {
      dataSourceResolver.invoke(record).let { dataSource ->
        when (dataSource) {
          is DataSource.FileDescriptorSource -> mediaPlayer.setDataSource(dataSource.fileDescriptor)
          is DataSource.UrlSource -> mediaPlayer.setDataSource(dataSource.url)
        }
      }
      mediaPlayer.prepare()
    }
    if (result.isFailure) {
      AppLogger.w(TAG, "Prepare failed", result.exceptionOrNull())
      withContext(Dispatchers.Main) { playFailedListener?.invoke(record.id) }
      if (autoPlay) {
        withContext(Dispatchers.Main) {
          postState(PlaybackState.Released)
        }
      }
    }
    return result.isSuccess
  }

  /**
   * Branches are tested in order and the first match wins. Pairs that no branch covers, such as
   * pausing a single or repeat playback, are only logged.
   */
  private suspend fun runAction(prevState: PlaybackState, action: PlayerAction) {
    when {
      prevState is PlaybackState.Idle && action is PlayerAction.PlaySingleAction -> {
        launchEffect { playSingleEffect(action) }
      }
      prevState is PlaybackState.Idle && action is PlayerAction.PlayRepeatAction -> {
        launchEffect { playRepeatEffect(action) }
      }
      prevState is PlaybackState.Idle && action is PlayerAction.PlayFlowAction -> {
        launchEffect { playFlowEffect(action) }
      }
      // Continues the single that is already playing as a flow. The current record and position
      // become both start and current, and a null endPos runs to the end of the list. With no
      // prepare and no seek, no SeekComplete arrives, so the first Tick posts the flow state.
      prevState is PlaybackState.PlaySingleState && action is PlayerAction.PlayFlowFromSingleAction -> {
        launchEffect {
          playFlowEffect(
            PlaybackState.PlayFlowState(
              action.records,
              prevState.record,
              prevState.getPosition(),
              null,
              prevState.record,
              prevState.getPosition()
            ),
            shouldPrepare = false,
            shouldSeek = false
          )
        }
      }
      prevState is PlaybackState.PlayFlowState && action is PlayerAction.PauseAction -> {
        launchEffect {
          mediaPlayer.pause()
          // Stores the actual pause position, so resuming later seeks back exactly there.
          postState(PlaybackState.PauseFlowState(prevState.copy(currPos = mediaPlayer.currentPosition)))
          loopIdle()
        }
      }
      prevState is PlaybackState.PlayFlowState && action is PlayerAction.SeekAction -> {
        launchEffect {
          // startPos changes along with currPos, so getPosition no longer clamps a seek on the
          // start record back to the old start.
          playFlowEffect(
            prevState.copy(startPos = action.seekPos, currPos = action.seekPos),
            shouldPrepare = false
          )
        }
      }
      prevState is PlaybackState.PauseFlowState && action is PlayerAction.SeekAction -> {
        launchEffect {
          // Only the stored position moves while paused. The player seeks there when PlayAction
          // resumes the flow through playFlowEffect.
          val playFlow = prevState.playFlow.copy(startPos = action.seekPos, currPos = action.seekPos)
          postState(PlaybackState.PauseFlowState(playFlow))
          loopIdle()
        }
      }
      prevState is PlaybackState.PauseFlowState && action is PlayerAction.PlayAction -> {
        launchEffect {
          mediaPlayer.start()
          playFlowEffect(prevState.playFlow, shouldPrepare = false)
        }
      }
      // Stop resets the player from any state except Released, and the effect then waits in
      // loopIdle.
      prevState !is PlaybackState.Released && action is PlayerAction.StopAction -> {
        launchEffect { resetPlayer() }
      }
      action is PlayerAction.ReleaseAction -> {
        launchEffect {
          // The focus watcher ends with the scope before it sees Released, so focus is given up here
          if (prevState.isActive) audioFocusHelper?.let { AudioManagerCompat.abandonAudioFocusRequest(audioManager, it) }
          scope.cancel()
          dispatcher.close()
          mediaPlayer.release()
          postState(PlaybackState.Released)
        }
      }
      // A new play request while something else is loaded resets the player now, posts Idle, then
      // re-dispatches as from Idle. The recursive call's launchEffect cancels the old effect.
      prevState !is PlaybackState.Released && prevState !is PlaybackState.Idle &&
        (action is PlayerAction.PlaySingleAction ||
          action is PlayerAction.PlayRepeatAction ||
          action is PlayerAction.PlayFlowAction) -> {
        mediaPlayer.reset()
        postState(PlaybackState.Idle)
        runAction(PlaybackState.Idle, action)
      }
    }
    AppLogger.logDebug(TAG, "prevState: $prevState, action: $action")
  }

  /**
   * Seeks to startPos and starts only on SeekComplete. It stops at Completion or at the first tick
   * at or past endPos. Ticks come every 200 ms, so the stop can overshoot, for example reaching
   * 3150 for an endPos of 3000.
   */
  private suspend fun playSingleEffect(action: PlayerAction.PlaySingleAction) {
    val state = PlaybackState.PlaySingleState(action.record, action.startPos, action.endPos, action.startPos)
    if (!prepare(action.record, true)) {
      resetPlayer()
      return
    }
    mediaPlayer.seekTo(action.startPos)
    loop@ for (event in eventChannel) {
      when (event) {
        PlayerEvent.SeekComplete -> {
          mediaPlayer.start()
          postState(state)
        }
        PlayerEvent.Completion -> break@loop
        PlayerEvent.Tick -> {
          if (mediaPlayer.currentPosition >= action.endPos) {
            break@loop
          }
          postState(state.copy(currPos = mediaPlayer.currentPosition))
        }
        else -> {
        }
      }
    }
    // Reports the end of the range. getPosition then shows endPos-1, for example 2999.
    postState(state.copy(currPos = action.endPos))
    resetPlayer()
  }

  /**
   * Loops the range with no exit of its own. The effect runs until launchEffect cancels it for the
   * next action. Each loop back seeks to startPos, and its SeekComplete restarts the player and
   * reposts the state at startPos.
   */
  private suspend fun playRepeatEffect(action: PlayerAction.PlayRepeatAction) {
    val state = PlaybackState.PlayRepeatState(action.record, action.startPos, action.endPos, action.startPos)
    if (!prepare(action.record, false)) {
      resetPlayer()
      return
    }
    mediaPlayer.seekTo(action.startPos)
    for (event in eventChannel) {
      when (event) {
        PlayerEvent.SeekComplete -> {
          mediaPlayer.start()
          postState(state)
        }
        PlayerEvent.Completion -> mediaPlayer.seekTo(action.startPos)
        PlayerEvent.Tick -> {
          if (mediaPlayer.currentPosition >= action.endPos) {
            postState(state.copy(currPos = action.endPos))
            mediaPlayer.seekTo(action.startPos)
          } else {
            postState(state.copy(currPos = mediaPlayer.currentPosition))
          }
        }
        else -> {
        }
      }
    }
  }

  /**
   * Builds the first flow state from the action. If startPos is at or past the start record's
   * duration, playback begins at position 0 of the next record in the list. A startRecord missing
   * from the list gives indexOf -1, which selects the first record. With no next record the player
   * resets.
   */
  private suspend fun playFlowEffect(action: PlayerAction.PlayFlowAction) {
    val initialState = PlaybackState.PlayFlowState(
      action.records,
      action.startRecord,
      action.startPos,
      action.endPos,
      action.startRecord,
      action.startPos
    )
    // A start position at or past the end of the start record begins with the following record
    val state = if (action.startPos >= action.startRecord.duration.toInt()) {
      action.records.getOrNull(action.records.indexOf(initialState.currRecord) + 1)?.let { nextRecord ->
        initialState.copy(currRecord = nextRecord, currPos = 0)
      }
    } else {
      initialState
    }
    if (state != null) {
      playFlowEffect(state)
      return
    }
    resetPlayer()
  }

  /**
   * shouldPrepare is false when the player already holds the current record, as for seek, resume
   * and continuing a single. shouldSeek is false only when continuing from a single.
   */
  private suspend fun playFlowEffect(
    state: PlaybackState.PlayFlowState,
    shouldPrepare: Boolean = true,
    shouldSeek: Boolean = true
  ) {
    if (shouldPrepare && !prepare(state.currRecord, true)) {
      resetPlayer()
      return
    }
    mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(volumeFlow.value)
    if (shouldSeek) {
      mediaPlayer.seekTo(state.getPosition())
    }
    var currState = state
    loop@ for (event in eventChannel) {
      when (event) {
        PlayerEvent.SeekComplete -> {
          mediaPlayer.start()
          postState(currState)
        }
        PlayerEvent.Completion -> {
          // Advances by the record's index in the list. Finishing the last record, or failing to
          // prepare the next, leaves the loop and resets the player.
          val nextRecord = state.records.getOrNull(state.records.indexOf(currState.currRecord) + 1)
            ?: break@loop
          mediaPlayer.reset()
          if (!prepare(nextRecord, true)) {
            break@loop
          }
          // The seek's SeekComplete starts the new record. Until then the posted state already
          // names it, at position 0.
          mediaPlayer.seekTo(0)
          currState = currState.copy(currRecord = nextRecord, currPos = 0)
          postState(currState)
        }
        PlayerEvent.Tick -> {
          // endPos only limits the last record and is checked on ticks. With endPos 3000, a tick
          // at 3100 posts 3000 and ends the flow.
          if (state.endPos != null && currState.currRecord == state.records.last() &&
            mediaPlayer.currentPosition > state.endPos
          ) {
            postState(currState.copy(currPos = state.endPos))
            break@loop
          }
          currState = currState.copy(currPos = mediaPlayer.currentPosition)
          postState(currState)
        }
        is PlayerEvent.Buffering -> {
          // Buffering updates only the percentage. The position keeps coming from ticks.
          currState = currState.copy(bufferedPercent = event.percent)
          postState(currState)
          AppLogger.logDebug(TAG, "Buffering: ${event.percent}")
        }
        else -> {
        }
      }
    }
    // Every exit from the flow loop ends in Idle and keeps reading events through loopIdle.
    resetPlayer()
  }

  fun seek(pos: Int) {
    // Only queued. A seek counts only while a flow is playing or paused.
    actionChannel.offer(PlayerAction.SeekAction(pos))
  }

  fun stop() {
    actionChannel.offer(PlayerAction.StopAction)
  }

  /** Pauses a playing flow; the flow resumes from the same place with [resume]. */
  fun pause() {
    actionChannel.offer(PlayerAction.PauseAction)
  }

  fun resume() {
    actionChannel.offer(PlayerAction.PlayAction)
  }

  /** Releases the media player; nothing plays afterwards. */
  fun release() {
    actionChannel.offer(PlayerAction.ReleaseAction)
  }

  fun seekTo(pos: Int) = seek(pos)

  /**
   * Leaves this coroutine in loopIdle. A resetPlayer call returns only when the job is cancelled
   * or the event channel closes.
   */
  suspend fun resetPlayer() {
    mediaPlayer.reset()
    postState(PlaybackState.Idle)
    loopIdle()
  }

  /**
   * Consumes events that arrive while nothing plays, so they do not wait in the channel for the
   * next effect. Only errors are logged.
   */
  private suspend fun loopIdle() {
    for (event in eventChannel) {
      when (event) {
        is PlayerEvent.ErrorEvent -> {
          AppLogger.logError(TAG, "ERROR: $event")
        }
        else -> {
        }
      }
    }
  }

  /**
   * Checks the range before queuing, so bad input fails on the caller's thread. Equal start and
   * end are accepted.
   */
  @Throws(AbnormalStateException::class)
  fun playRepeat(record: Record, startPos: Int, endPos: Int) {
    if (startPos > endPos) {
      throw AbnormalStateException("$startPos > endPos($endPos), record=$record")
    }
    actionChannel.offer(PlayerAction.PlayRepeatAction(record, startPos, endPos))
  }

  fun playSingle(record: Record, startPos: Int, endPos: Int) {
    if (startPos > endPos) {
      throw AbnormalStateException("$startPos > endPos($endPos), record=$record")
    }
    actionChannel.offer(PlayerAction.PlaySingleAction(record, startPos, endPos))
  }

  /**
   * Not checked here. A startPos past the start record's end is handled in playFlowEffect, and a
   * null endPos plays to the end of the list.
   */
  fun startPlayFlow(records: List<Record>, startRecord: Record, startPos: Int, endPos: Int? = null) {
    actionChannel.offer(PlayerAction.PlayFlowAction(records, startRecord, startPos, endPos))
  }

  /**
   * Has an effect only while a single is playing. Otherwise runAction drops the action.
   */
  fun playFlowFromSingle(records: List<Record>) {
    actionChannel.offer(PlayerAction.PlayFlowFromSingleAction(records))
  }

  companion object {
    private const val TAG = "RecordPlayer"
  }
}
