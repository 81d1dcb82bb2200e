package unnamed;

public enum NotificationType implements NumberedEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3),
  ;

  @Override
  public final int getNumber() {
    return value;
  }


  private final int value;

  private NotificationType(int value) {
    this.value = value;
  }

}
