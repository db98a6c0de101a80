package a1;

/** Stand-in for the billing library's acknowledge parameters: the purchase token, set by its builder. */
public class a_2 {
    public String purchaseToken;

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final a_2 params = new a_2();

        public Builder b(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            return params;
        }
    }
}
