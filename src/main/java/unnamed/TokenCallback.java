package unnamed;

import com.zoho.accounts.zohoaccounts.IAMToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A lambda over a fetched IAM token; kind selects what it does with it. Kind
 * 8 (PexConnectionManager.connectToPex) hands the token's string to the task it
 * wraps (a ConnectTask), so the connection starts once a token is there.
 */
public final class TokenCallback implements Function1<IAMToken, Unit> {
    public final Object target;
    public final int kind;

    public TokenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(IAMToken iamToken) {
        switch (this.kind) {
            case 8:
                // The token string may be null; the task passes it on as it is.
                ((Function1<String, Unit>) this.target).invoke(iamToken.getToken());
                break;
        }
        return Unit.INSTANCE;
    }
}
