package kodeinsetup

import com.talredor.iquitos.mainapp.DebugActivity
import org.kodein.di.Kodein

/** Builds the debug screen's Kodein: the screen takes nothing from it, so it binds nothing. */
class KodeinSetupInitializer(private val activity: DebugActivity) : () -> Kodein {
    override fun invoke(): Kodein = Kodein {}
}
