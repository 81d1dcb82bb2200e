package unnamed;

public final class TimestampHolder2 {
   public final ria data;
   public long index;
   public long startOffset;
   public long currentOffset;

   public TimestampHolder2() {
      // reads the shared instance, which initialises its holder class
      ria shared = gq7.a;
      this.data = new ria();
      // index starts at -1 while both offsets start at the zero value from iq7.b.
      this.index = -1L;
      hq7 zeroSource = iq7.b;
      this.startOffset = zeroSource.getZero_nOcc_ac();
      this.currentOffset = zeroSource.getZero_nOcc_ac();
   }
}
