// Runs in GMavenPlus at `initialize` (bound: project, log).
// Lays target/src (the build's source directory) out as links to every file of src/main/java that
// build-excludes.txt does not name, and adds stubs/ (stand-ins for what can't be had here) as a
// second source root. build-excludes.txt: one path a line, relative to src/main/java (a file or a
// folder), then '#' and the reason; blank lines and lines starting with '#' are skipped. A path
// after '!' is built although a folder above it is left out.
import java.nio.file.Files

def base = project.basedir
def main = new File(base, 'src/main/java')
def (built, excluded) = new File(base, 'build-excludes.txt').readLines()
    .collect { it.replaceAll(/#.*/, '').trim() }
    .findAll { it }
    .collect { it.replaceAll(/\/+$/, '') }
    .split { it.startsWith('!') }
built = built.collect { it.substring(1) }
def out = new File(project.build.directory, 'src')
out.deleteDir()
def kept = 0, left = 0
main.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = main.toPath().relativize(f.toPath()).toString()
    if (!(rel in built) && excluded.any { rel == it || rel.startsWith(it + '/') }) { left++; return }
    def link = new File(out, rel)
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath())
    kept++
}
project.addCompileSourceRoot(new File(base, 'stubs').path)
log.info("Sources: ${kept} files built, ${left} left out by build-excludes.txt")
