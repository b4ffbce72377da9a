/*
 * Immutable value holding an overall count and maximum, a per-step count and maximum, and a list
 * of step labels. It provides value equality, hashing and a readable text form. copy$default
 * builds a changed copy, taking each field either from an existing state or from the argument. No
 * range checks tie progress to max.
 */
package app.logging;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressState {
   public static final ProgressState.Companion Companion = new ProgressState.Companion(null);
   public final int max;
   public final int progress;
   public final int stepMax;
   public final int stepProgress;
   public final List<String> steps;

   /**
    * The argument order (steps, progress, max, stepProgress, stepMax) differs from the field
    * declaration order, and positional callers must follow this one.
    */
   public ProgressState(List<String> steps, int progress, int max, int stepProgress, int stepMax) {
      this.steps = steps;
      this.progress = progress;
      this.max = max;
      this.stepProgress = stepProgress;
      this.stepMax = stepMax;
   }

   // Bits of mask select which values are taken from state instead of the arguments.
   public static ProgressState copy$default(ProgressState state, List list, int progress, int max, int stepProgress, int stepMax, int mask) {
      List newSteps = (mask & 1) != 0 ? state.steps : list;
      int newProgress = (mask & 2) != 0 ? state.progress : progress;
      int newMax = (mask & 4) != 0 ? state.max : max;
      int newStepProgress = (mask & 8) != 0 ? state.stepProgress : stepProgress;
      int newStepMax = (mask & 16) != 0 ? state.stepMax : stepMax;
      return new ProgressState(newSteps, newProgress, newMax, newStepProgress, newStepMax);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise steps are compared null-safely and the four
      // counts by value.
      if(this != other) {
         if(other instanceof ProgressState) {
            ProgressState state = (ProgressState) other;
            if(Intrinsics.areEqual(steps, state.steps) && progress == state.progress && max == state.max
                  && stepProgress == state.stepProgress && stepMax == state.stepMax) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      List<String> steps = this.steps;
      // A null steps list counts as 0. For example, null, 1, 2, 0, 0 gives ((1*31+2)*31)*31 =
      // 31713.
      return ((((steps != null ? steps.hashCode() : 0) * 31 + progress) * 31 + max) * 31 + stepProgress) * 31 + stepMax;
   }

   @Override
   public String toString() {
      // The text form is labelled "Progress", not with the class name.
      return "Progress(steps=" + steps + ", progress=" + progress + ", max=" + max + ", stepProgress=" + stepProgress
            + ", stepMax=" + stepMax + ")";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
