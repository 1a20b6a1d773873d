/*
 * Accumulates the values of a Range: start and end Location2 values plus start and end line and
 * column numbers, with presence bits 1 startLine, 2 startColumn, 4 start, 8 endLine, 16 end and 32
 * endColumn. mergeFrom takes each value present in another Range, and buildPartialRange copies
 * everything into a new Range with the same bits. UMBI2x7S adds an initialization check to that
 * build, and Zqdyt parses a Range and merges it.
 */
package diagnostics;

public final class RangeBuilder extends i2p.UfbkE {
   public int bitField0;
   public int endColumn;
   public int endLine;
   public Location2 end;
   public int startColumn;
   public int startLine;
   public Location2 start;

   public RangeBuilder() {
      super();
      this.start = Location2.DEFAULT_INSTANCE;
      // Both locations start as the single default instance, which mergeFrom treats as nothing to
      // merge into.
      this.end = this.start;
   }

   /**
    * Present scalars overwrite this builder's values, while present locations are merged.
    */
   public final void mergeFrom(Range other) {
      if (other == Range.DEFAULT_INSTANCE) {
         return;
      }
      if ((other.bitField0 & 1) == 1) {
         int startLine = other.startLine;
         this.bitField0 |= 1;
         this.startLine = startLine;
      }

      if ((other.bitField0 & 2) == 2) {
         int startColumn = other.startColumn;
         this.bitField0 |= 2;
         this.startColumn = startColumn;
      }

      if ((other.bitField0 & 4) == 4) {
         Location2 otherStart = other.start;
         Location2 currentStart;
         // Merges only into a start that is already set and not the default; otherwise the other
         // range's object is adopted as is, so an unset builder simply takes other.start.
         if ((this.bitField0 & 4) == 4 && (currentStart = this.start) != Location2.DEFAULT_INSTANCE) {
            LocationBuilder builder = Location2.newBuilder(currentStart);
            builder.mergeFrom(otherStart);
            this.start = builder.buildPartialLocation();
         } else {
            this.start = otherStart;
         }

         this.bitField0 |= 4;
      }

      if ((other.bitField0 & 8) == 8) {
         int endLine = other.endLine;
         this.bitField0 |= 8;
         this.endLine = endLine;
      }

      if ((other.bitField0 & 16) == 16) {
         Location2 otherEnd = other.end;
         Location2 currentEnd;
         // Same rule as start, for end.
         if ((this.bitField0 & 16) == 16 && (currentEnd = this.end) != Location2.DEFAULT_INSTANCE) {
            LocationBuilder builder = Location2.newBuilder(currentEnd);
            builder.mergeFrom(otherEnd);
            this.end = builder.buildPartialLocation();
         } else {
            this.end = otherEnd;
         }

         this.bitField0 |= 16;
      }

      if ((other.bitField0 & 32) == 32) {
         int endColumn = other.endColumn;
         this.bitField0 |= 32;
         this.endColumn = endColumn;
      }

      this.wyZfODK(other);
      this.l = this.l.Zqdyt(other.unknownFields);
   }

   public final Range buildPartialRange() {
      Range range = new Range(this);
      // Presence bits map one to one: bitField0 5 (startLine and start) yields toBits 5, while
      // unset values are still copied as 0 or the default location.
      int fromBits = this.bitField0;
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      range.startLine = this.startLine;
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      range.startColumn = this.startColumn;
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      range.start = this.start;
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      range.endLine = this.endLine;
      if ((fromBits & 16) == 16) {
         toBits |= 16;
      }

      range.end = this.end;
      if ((fromBits & 32) == 32) {
         toBits |= 32;
      }

      range.endColumn = this.endColumn;
      range.bitField0 = toBits;
      return range;
   }

   @Override
   public final Object clone() {
      // Copies by building a Range and merging it, so the copy adopts this builder's location
      // objects.
      RangeBuilder copy = new RangeBuilder();
      copy.mergeFrom(this.buildPartialRange());
      return copy;
   }

   @Override
   public final i2p.U9xdZ UMBI2x7S() {
      Range range = this.buildPartialRange();
      if (!range.isInitialized()) {
         throw new RPkYAS.LuMw();
      }
      return range;
   }

   @Override
   public final i2p.PG2n47vw Zqdyt(i2p.l7 input, i2p.XUV1W39 registry) throws i2p.P_2 {
      // A parse error's partial Range from e.l is merged before rethrowing, keeping values read
      // before the failure.
      Range partial = null;
      Range parsed;
      try {
         try {
            parsed = (Range)Range.PARSER.Zqdyt(input, registry);
         } catch (i2p.P_2 e) {
            partial = (Range)e.l;
            throw e;
         }
      } catch (Throwable e) {
         if (partial != null) {
            this.mergeFrom(partial);
         }
         throw e;
      }

      this.mergeFrom(parsed);
      return this;
   }

   @Override
   public final i2p.y0 vrWfHO48(i2p.Q message) {
      this.mergeFrom((Range)message);
      return this;
   }
}
