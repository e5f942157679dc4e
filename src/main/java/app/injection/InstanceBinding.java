package app.injection;

import com.lorlerex.editorial.data.EditorialApi;
import com.lorlerex.recommendations.data.RecommendationsApi;
import com.lorlerex.recommendations.domain.usecase.ScreensaverUseCase;
import com.lorlerex.recommendations.presentation.RecommendationsViewModel;
import com.norrifen.subscriptions.presentation.billinghistory.BillingHistoryViewModel;
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesViewModel;
import com.squareup.moshi.Moshi;
import net.landevan.soeasy.qoe.core.network.adapters.ZonedDateTimeAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
import com.torbevia.myaccount.presentation.rentalhistory.RentalHistoryViewModel;

import config.AppConfig;
import app.usecases.SubscriptionsUseCase;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import myaccount.GetRentalHistoryUseCase;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import usecases.GetBillingHistoryCase;

/**
 * AppComponent's bindings over one input, chosen by kind: 1 the recommendations API and 6 the
 * editorial API (Retrofit with Moshi over the OkHttpClient the input gives), and the view models
 * of a single use case: 2 recommendations (screensaver), 3 rental history, 4 billing history, 5
 * purchases. Each get() builds a new object.
 */
public final class InstanceBinding implements Provider<Object> {
    public final Provider<?> input;
    public final int kind;

    public InstanceBinding(Provider<?> input, int kind) {
        this.input = input;
        this.kind = kind;
    }

    /** The module argument is not used. */
    public InstanceBinding(Object module, Provider<?> input, int kind) {
        this(input, kind);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                return api(AppConfig.serverUrl("https://recommendations.example/")).create(RecommendationsApi.class);
            case 6:
                return api(AppConfig.serverUrl("https://editorial.example/")).create(EditorialApi.class);
            case 2:
                return new RecommendationsViewModel((ScreensaverUseCase) input.get());
            case 3:
                return new RentalHistoryViewModel((GetRentalHistoryUseCase) input.get());
            case 4:
                return new BillingHistoryViewModel((GetBillingHistoryCase) input.get());
            default:
                return new MyPurchasesViewModel((SubscriptionsUseCase) input.get());
        }
    }

    private Retrofit api(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client((OkHttpClient) input.get())
                .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().add(new ZonedDateTimeAdapter()).add(new KotlinJsonAdapterFactory()).build()))
                .build();
    }
}
