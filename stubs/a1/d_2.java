package a1;

/** Stand-in for the billing library's consume parameters: the purchase token, set by its builder. */
public class d_2 {
    public String purchaseToken;

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private final d_2 params = new d_2();

        public Builder b(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public d_2 a() {
            return params;
        }
    }
}
