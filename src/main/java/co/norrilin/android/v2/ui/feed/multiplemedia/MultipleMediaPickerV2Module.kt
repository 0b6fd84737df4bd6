/*
 * Dagger wiring for the media picker: the host's view model, one injector for each picker page,
 * and each page's view model. Only the gallery page is scoped with PerFragment. Within one gallery
 * fragment, the adapter is therefore built around the same view model the fragment receives, and
 * that adapter registers itself on it. The other view models and the grid layout manager are built
 * anew for every injection.
 */
package co.norrilin.android.v2.ui.feed.multiplemedia

import androidx.recyclerview.widget.GridLayoutManager

import co.norrilin.android.v2.data.DataManager
import co.norrilin.android.v2.ui.feed.PerFragment
import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2Adapter
import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.gallerypickerv2.GalleryPickerV2ViewModel
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.picturepickerv2.PicturePickerV2ViewModel
import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2Fragment
import co.norrilin.android.v2.ui.feed.multiplemedia.videopickerv2.VideoPickerV2ViewModel
import co.norrilin.android.v2.util.rx.SchedulerProvider

import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

@Module
class MultipleMediaPickerV2Module {
    @Provides
    fun provideMultipleMediaPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): MultipleMediaPickerV2ViewModel {
        return MultipleMediaPickerV2ViewModel(dataManager, schedulerProvider)
    }
}

/** The injectors of the picker's three pages. */
@Module
abstract class MultipleMediaPickerFragmentProvider {
    /**
     * The subcomponent carries PerFragment because GalleryPickerV2Module has bindings in that
     * scope; Dagger rejects scoped bindings in a subcomponent that lacks the scope.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [GalleryPickerV2Module::class])
    abstract fun provideGalleryPickerV2Fragment(): GalleryPickerV2Fragment

    @ContributesAndroidInjector(modules = [PicturePickerV2Module::class])
    abstract fun providePicturePickerV2Fragment(): PicturePickerV2Fragment

    @ContributesAndroidInjector(modules = [VideoPickerV2Module::class])
    abstract fun provideVideoPickerV2Fragment(): VideoPickerV2Fragment
}

@Module
class GalleryPickerV2Module {
    @PerFragment
    @Provides
    fun provideGalleryPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): GalleryPickerV2ViewModel {
        return GalleryPickerV2ViewModel(dataManager, schedulerProvider)
    }

    @PerFragment
    @Provides
    fun provideGalleryPickerV2Adapter(viewModel: GalleryPickerV2ViewModel): GalleryPickerV2Adapter {
        return GalleryPickerV2Adapter(viewModel)
    }

    @Provides
    fun provideGridLayoutManager(fragment: GalleryPickerV2Fragment): GridLayoutManager {
        return GridLayoutManager(fragment.requireContext(), 4)
    }
}

@Module
class PicturePickerV2Module {
    @Provides
    fun providePicturePickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): PicturePickerV2ViewModel {
        return PicturePickerV2ViewModel(dataManager, schedulerProvider)
    }
}

@Module
class VideoPickerV2Module {
    @Provides
    fun provideVideoPickerV2ViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): VideoPickerV2ViewModel {
        return VideoPickerV2ViewModel(dataManager, schedulerProvider)
    }
}
